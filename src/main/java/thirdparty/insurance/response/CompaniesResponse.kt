/*
 * Decodes a companies reply into a success flag and an optional data object carrying the company
 * list.
 */
package thirdparty.insurance.response

import app.insurance.model2.InsureCompany
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CompaniesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: CompaniesData? = null

    class CompaniesData : Serializable {
        /**
         * If the reply has data but no companies key, this list stays empty rather than null.
         */
        @SerializedName("companies")
        val companies: ArrayList<InsureCompany> = ArrayList()
    }
}

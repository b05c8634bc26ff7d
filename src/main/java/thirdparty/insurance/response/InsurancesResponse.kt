/*
 * Decodes a reply listing the user's insurances into a success flag and an optional data object.
 */
package thirdparty.insurance.response

import app.insurance.model2.MyInsuranceItem
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsurancesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: InsurancesData? = null

    class InsurancesData : Serializable {
        /**
         * If the reply has data but no insurances key, this list stays empty rather than null.
         */
        @SerializedName("insurances")
        val insurances: ArrayList<MyInsuranceItem> = ArrayList()
    }
}

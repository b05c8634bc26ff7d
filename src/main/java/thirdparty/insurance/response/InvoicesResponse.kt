/*
 * Decodes a quotes reply into a success flag and an optional data object carrying the quotes.
 */
package thirdparty.insurance.response

import app.insurance.model2.ThirdpartyInsuranceInvoice
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InvoicesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: InvoicesData? = null

    class InvoicesData : Serializable {
        /**
         * The quotes are read from the result key, not an invoices key, and the list stays empty
         * if that key is absent.
         */
        @SerializedName("result")
        val result: ArrayList<ThirdpartyInsuranceInvoice> = ArrayList()
    }
}

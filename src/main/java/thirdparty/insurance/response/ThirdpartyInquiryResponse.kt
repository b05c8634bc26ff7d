/*
 * Gson model of an insurance inquiry reply: a success flag and the invoices found.
 */
package thirdparty.insurance.response

import app.insurance.model2.ThirdpartyInsuranceInvoice
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class ThirdpartyInquiryResponse : SerializableModel() {
    @SerializedName("success") val isSuccess: Boolean = false

    /**
     * Null when the reply has no data, so callers check it first.
     */
    @SerializedName("data") val data: InquiryData? = null

    /** Each company's invoice for the inquired car. */
    class InquiryData : java.io.Serializable {
        @SerializedName("invoices") val invoices: ArrayList<ThirdpartyInsuranceInvoice> = arrayListOf()
    }
}

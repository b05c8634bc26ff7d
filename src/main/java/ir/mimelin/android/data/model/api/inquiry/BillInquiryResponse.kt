package ir.mimelin.android.data.model.api.inquiry

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of a bill inquiry by bill id and payment id.
 */
class BillInquiryResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null

    @SerializedName("data") val data: Data? = null

    class Data : SerializableModel() {
        @SerializedName("billId") val billId: String = ""

        @SerializedName("paymentId") val paymentId: String = ""

        @SerializedName("amount") val amount: Long = 0
    }

    /** A bill found by an inquiry, as the invoice sheet shows it. */
    class BillInfo(
        @SerializedName("title") val title: String? = null,
        @SerializedName("amount") val amount: String? = null
    ) : Serializable
}

/*
 * Decodes the reply to a receipt-id request into a success flag and an optional data object.
 */
package thirdparty.insurance.response

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceiptIdResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: ReceiptIdData? = null

    class ReceiptIdData : Serializable {
        @SerializedName("receiptId")
        val receiptId: Int = 0
    }
}

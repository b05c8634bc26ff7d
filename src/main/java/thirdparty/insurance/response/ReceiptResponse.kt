/*
 * Decodes a receipt reply into a success flag and an optional data object holding the receipt
 * details.
 */
package thirdparty.insurance.response

import app.insurance.model2.ReceiptInfo
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceiptResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: ReceiptData? = null

    class ReceiptData : Serializable {
        @SerializedName("receiptInfo")
        val receiptInfo: ReceiptInfo? = null
    }
}

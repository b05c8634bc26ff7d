/*
 * Gson envelope for receipt details: a success flag and an optional data block holding a
 * BodyReceiptInfo.
 */
package receipt.response

import app.insurance.model.body.BodyReceiptInfo
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReceiptInfoResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false
    
    /**
     * Two levels can be null, data and receiptInfo inside it, so both need checking before the
     * receipt is used.
     */
    @SerializedName("data")
    val data: ReceiptData? = null
    
    class ReceiptData : Serializable {
        @SerializedName("receiptInfo")
        val receiptInfo: BodyReceiptInfo? = null
    }
}

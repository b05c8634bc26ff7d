/*
 * Gson model of the confirm answer. A failure carries a message to show, and a success carries a
 * trace number; the amount is 0 when absent.
 */
package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class MoneyTransferResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null

    @SerializedName("data") val data: Data? = null

    class Data : SerializableModel() {
        @SerializedName("traceNumber") val traceNumber: String? = null

        @SerializedName("amountRial") val amountRial: Long = 0
    }
}

/*
 * Request model of a transfer's confirm step. MoneyTransferFinalizePresenter fills the body from
 * the typed PIN2 and CVV2 and the saved card's expiry.
 */
package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class MoneyTransferRequest : SerializableModel() {

    /** What the source card's holder confirms the transfer with. */
    class MoneyTransferRequestBody(
        @SerializedName("pin2") val pin2: String = "",
        @SerializedName("cvv2") val cvv2: String = "",
        @SerializedName("expMonth") val expMonth: String = "",
        @SerializedName("expYear") val expYear: String = ""
    ) : SerializableModel()
}

package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class SecretTransactionResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null

    @SerializedName("data") val data: Data? = null

    /** The transfer the server opened: its identifier and the destination card's owner. */
    class Data : SerializableModel() {
        @SerializedName("identifier") val identifier: String? = null

        @SerializedName("destinationOwnerName") val destinationOwnerName: String? = null
    }
}

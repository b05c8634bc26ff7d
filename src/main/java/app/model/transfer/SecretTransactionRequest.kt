package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class SecretTransactionRequest : SerializableModel() {

    /** A card-to-card transfer's first step: from which card, to which, how much. */
    class SecretTransactionRequestBody(
        @SerializedName("sourceCard") val sourceCard: String = "",
        @SerializedName("destinationCard") val destinationCard: String = "",
        @SerializedName("amountRial") val amountRial: String = "",
        @SerializedName("description") val description: String = ""
    ) : SerializableModel()
}

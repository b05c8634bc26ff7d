package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class SecretTransactionResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}

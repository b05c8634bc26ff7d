package app.model

import com.google.gson.annotations.SerializedName

/**
 * The server's plain reply: a success flag and a message.
 */
class SimpleResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null
}

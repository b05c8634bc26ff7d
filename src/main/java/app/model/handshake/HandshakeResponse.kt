/*
 * Gson model of the handshake answer, carrying only a success flag.
 */
package app.model.handshake

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class HandshakeResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}

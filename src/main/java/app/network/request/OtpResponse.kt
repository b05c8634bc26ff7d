/*
 * Gson model of the OTP answer: a success flag and a message to show.
 */
package app.network.request

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class OtpResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null
}

/*
 * Gson reply with a success flag, false when absent, and optional message.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ReferrerResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null
}

/*
 * Wraps a reply that carries a single url inside an optional data object; data and url can each be
 * null, so both need checking before use.
 */
package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RefundUrlResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: RefundUrl? = null
) : SerializableModel() {

    class RefundUrl : Serializable {
        @SerializedName("url")
        val url: String? = null
    }
}

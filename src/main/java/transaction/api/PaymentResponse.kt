package transaction.api

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the payment calls: the address of the payment page.
 */
class PaymentResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null

    @SerializedName("url") val url: String? = null
}

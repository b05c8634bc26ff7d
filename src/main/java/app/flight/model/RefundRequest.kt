/*
 * Request body for a refund: the identifier, trip type and reason also found in the inquiry
 * request, plus refund type, reason description, payment type and a list of passenger strings. An
 * empty refundPassengers list serializes as an empty JSON array rather than being left out.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefundRequest(
    @SerializedName("identifier") val identifier: String = "",
    @SerializedName("tripType") val tripType: String = "",
    @SerializedName("refundType") val refundType: String = "",
    @SerializedName("refundReason") val refundReason: String = "",
    @SerializedName("refundReasonDescription") val refundReasonDescription: String = "",
    @SerializedName("refundPaymentType") val refundPaymentType: String = "",
    @SerializedName("refundPassengers") val refundPassengers: ArrayList<String> = arrayListOf()
) : Serializable

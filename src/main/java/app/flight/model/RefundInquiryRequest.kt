/*
 * Request body with an identifier, trip type and refund reason; any field left unset serializes as
 * an empty string.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefundInquiryRequest(
    @SerializedName("identifier") val identifier: String = "",
    @SerializedName("tripType") val tripType: String = "",
    @SerializedName("refundReason") val refundReason: String = ""
) : Serializable

/*
 * Holds one refund record: whether it was refunded, its refund number, payment type, refundState
 * and persianState, modify date and unique key. Every field falls back to false or an empty string
 * when its key is missing.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Return(
    @SerializedName("isRefunded") val isRefunded: Boolean = false,
    @SerializedName("refundNumber") val refundNumber: String = "",
    @SerializedName("refundPaymentType") val refundPaymentType: String = "",
    @SerializedName("refundState") val refundState: String = "",
    @SerializedName("persianState") val persianState: String = "",
    @SerializedName("modifyDate") val modifyDate: String = "",
    @SerializedName("refundUniqueKey") val refundUniqueKey: String = "",
) : Serializable

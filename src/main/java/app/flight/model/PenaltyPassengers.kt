/*
 * Carries one traveler's share of a refund: Int amounts, a travelerRefNumber, the
 * crcnValue/crcnType pair and optional passengerInfo. A missing numeric key defaults to 0, a
 * missing string to empty, and passengerInfo to null.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PenaltyPassengers(
    @SerializedName("travelerRefNumber") val travelerRefNumber: String = "",
    @SerializedName("penaltyAmount") val penaltyAmount: Int = 0,
    @SerializedName("totalPayAmount") val totalPayAmount: Int = 0,
    @SerializedName("discountAmount") val discountAmount: Int = 0,
    @SerializedName("totalAmount") val totalAmount: Int = 0,
    @SerializedName("crcnValue") val crcnValue: Int = 0,
    @SerializedName("crcnType") val crcnType: String = "",
    @SerializedName("passengerInfo") val passengerInfo: PassengerInfo? = null,
) : Serializable

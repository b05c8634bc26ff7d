/*
 * Holds the car card number that identifies a ticket-type saved bill.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrafficFines(
    @SerializedName("carCardNumber") val carCardNumber: String = ""
): Serializable

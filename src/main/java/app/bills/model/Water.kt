/*
 * Holds the water bill ID read from the billId JSON key.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Water(
    @SerializedName("billId") val billId: String = ""
): Serializable

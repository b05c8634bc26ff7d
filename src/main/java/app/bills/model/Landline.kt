/*
 * Holds the landline number read from the phoneNumber JSON key.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Landline(
    @SerializedName("phoneNumber") val phoneNumber: String = ""
): Serializable

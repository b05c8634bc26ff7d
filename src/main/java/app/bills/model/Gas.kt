/*
 * Holds the gas subscription code read from the subscriptionCode JSON key.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Gas(
    @SerializedName("subscriptionCode") val subscriptionCode: String = ""
): Serializable

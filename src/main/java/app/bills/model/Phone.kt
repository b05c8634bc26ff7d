/*
 * Holds a mobile number and its provider, read from JSON under these keys.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Phone(
    @SerializedName("provider") val provider: String = "",
    @SerializedName("phoneNumber") val phoneNumber: String = ""
): Serializable

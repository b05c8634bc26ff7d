/*
 * Immutable pair of a transaction identifier and a destination card number, with fixed Gson field
 * names, and Java-serializable.
 */
package ir.mimelin.android.data.preferences.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SavedDestinationCard constructor(
    @SerializedName("transactionIdentifier") val transactionIdentifier: String,
    @SerializedName("destinationCardNumber") val destinationCardNumber: String
) : Serializable

/*
 * Groups optional Departure and Return records, each left null when its key is missing.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Refund(
    @SerializedName("departure") val departure: Departure? = null,
    @SerializedName("return") val returnn: Return? = null,
) : Serializable

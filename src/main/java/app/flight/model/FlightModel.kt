package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One flight of a search result; its id is what ticket/flight/reserve takes. */
data class FlightModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("airline") val airline: String = "",
    @SerializedName("departureTime") val departureTime: String = "",
    @SerializedName("fareInfo") val fareInfo: FareInfo? = null
) : Serializable {

    /** Per-person fares in toman. */
    data class FareInfo(
        @SerializedName("adultFare") val adultFare: Int = 0,
        @SerializedName("childFare") val childFare: Int = 0,
        @SerializedName("infantFare") val infantFare: Int = 0
    ) : Serializable
}

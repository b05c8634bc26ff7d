package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One flight offered by a search: its number, airline, times and per-passenger fares (toman). */
class FlightModel : Serializable {
    /** What ticket/flight/reserve takes. */
    @SerializedName("id") var id: String = ""
    @SerializedName("flightNumber") var flightNumber: String? = null
    @SerializedName("airline") var airline: String? = null
    @SerializedName("departureTime") var departureTime: String? = null
    @SerializedName("fareInfo") var fareInfo: FareInfo? = null

    class FareInfo : Serializable {
        @SerializedName("adultFare") var adultFare: Int = 0
        @SerializedName("childFare") var childFare: Int = 0
        @SerializedName("infantFare") var infantFare: Int = 0
    }
}

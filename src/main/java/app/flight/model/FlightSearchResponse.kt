package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class FlightSearchResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: FlightSearchData? = null

    /** The offered flights of each leg; returnFlights is empty on a one-way search. */
    class FlightSearchData : java.io.Serializable {
        @SerializedName("departureFlights") val departureFlights: ArrayList<FlightModel> = arrayListOf()
        @SerializedName("returnFlights") val returnFlights: ArrayList<FlightModel> = arrayListOf()
    }
}

package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class FlightSearchResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}

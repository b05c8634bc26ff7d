package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class FlightReserveResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}

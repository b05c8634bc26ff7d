/*
 * Wraps the JSON reply that lists airports: a success flag plus an optional data object whose
 * airports list holds each parsed Airport.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import app.model.SerializableModel
import java.io.Serializable

class AirportsResponse : SerializableModel(), Serializable {

    @SerializedName("success")
    val isSuccess = false

    @SerializedName("data")
    val data: AirportsData? = null

    class AirportsData : Serializable {
        @SerializedName("airports")
        val airports = arrayListOf<Airport>()
    }
}

/*
 * Gson-mapped answer of a flight reservation: whether it succeeded and, in data, the reservation's
 * number; data may be absent.
 */
package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class FlightReserveResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: ReserveData? = null

    /** The reservation's number, which ticket/flight/book takes as departureRequestNumber. */
    class ReserveData : java.io.Serializable {
        @SerializedName("requestNumber") val requestNumber: String = ""
    }
}

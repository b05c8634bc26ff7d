/*
 * Holds the departure and optional return flight IDs for a reservation and turns them into a map
 * of request parameters.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName

class FlightReserveRequest(
    @SerializedName("departureFlightId")
    private val departureFlightId: String = "",
    @SerializedName("returnFlightId")
    private val returnFlightId: String = ""
) {


    /**
     * The departure ID is always added, even when empty, but the return ID only when it is not the
     * empty string; departure "A" with no return gives a one-entry map.
     */
    fun toMap(): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        params["departureFlightId"] = departureFlightId
        if (returnFlightId != "")
            params["returnFlightId"] = returnFlightId
        return params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightReserveRequest) return false
        if (departureFlightId != other.departureFlightId) return false
        if (returnFlightId != other.returnFlightId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = departureFlightId.hashCode()
        // Both IDs feed the hash, matching equals, so requests that differ only in return ID
        // usually hash apart.
        result = 31 * result + returnFlightId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightReserveRequest(departureFlightId=$departureFlightId, returnFlightId=$returnFlightId)"
    }
}

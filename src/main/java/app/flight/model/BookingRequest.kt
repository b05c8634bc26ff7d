/*
 * Builds the bill request for booking a flight, carrying the departure request number, an optional
 * return request number and the passenger attributes, all named for Gson.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import transaction.api.BaseBillRequest

class BookingRequest : BaseBillRequest() {

    @SerializedName("departureRequestNumber")
    var departureRequestNumber: String = ""

    @SerializedName("returnRequestNumber")
    var returnRequestNumber: String? = ""

    @SerializedName("passengerData")
    val passengers = arrayListOf<Attribute>()

    override fun getTitle(): String = ""
}

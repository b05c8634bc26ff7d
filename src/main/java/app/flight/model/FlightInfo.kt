/*
 * Keeps the state of one flight purchase: trip type, airports, dates, passengers split into adult,
 * child and infant lists, the chosen departure and return flight models, and their request
 * numbers. Callers pick passengers by a type string that must match a PassengerType value and an
 * index into that type's list. Fare properties multiply each list's size by the matching
 * per-person fare in the chosen flight model, then sum by leg and overall. Equality and hashing
 * cover every constructor field, so two instances match only when all of them agree.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import app.bills.type.PassengerType
import app.bills.type.TripType
import app.common.date.ExpiryDate
import java.io.Serializable

/**
 * The passenger lists are val and never reassigned, but their contents change in place, for
 * example through replacePassenger.
 */
class FlightInfo(
    @SerializedName("tripType")
    var tripType: TripType = TripType.ONE_WAY,
    @SerializedName("origin")
    var origin: Airport? = null,
    @SerializedName("destination")
    var destination: Airport? = null,
    @SerializedName("departureDate")
    var departureDate: FlightDate? = null,
    @SerializedName("returnDate")
    var returnDate: FlightDate? = null,
    @SerializedName("adultPassengers")
    val adultPassengers: ArrayList<Attribute> = arrayListOf(),
    @SerializedName("childPassengers")
    val childPassengers: ArrayList<Attribute> = arrayListOf(),
    @SerializedName("infantPassengers")
    val infantPassengers: ArrayList<Attribute> = arrayListOf(),
    @SerializedName("departureFlightModel")
    var departureFlightModel: FlightModel? = null,
    @SerializedName("returnFlightModel")
    var returnFlightModel: FlightModel? = null,
    @SerializedName("departureRequestNumber")
    var departureRequestNumber: String = "",
    @SerializedName("returnRequestNumber")
    var returnRequestNumber: String? = ""
) : Serializable {

    /**
     * An unknown type, or a position outside 0 until the chosen list's size, changes nothing and
     * throws nothing; with two adults, position 2 is ignored.
     */
    fun replacePassenger(type: String, passengerPosition: Int, passenger: Attribute) {

        if (type == PassengerType.ADULT.value) {
            if (passengerPosition >= 0 && passengerPosition < adultPassengers.size)
                adultPassengers[passengerPosition] = passenger


        } else if (type == PassengerType.CHILD.value) {
            if (passengerPosition >= 0 && passengerPosition < childPassengers.size)
                childPassengers[passengerPosition] = passenger

        } else if (type == PassengerType.INFANT.value) {
            if (passengerPosition >= 0 && passengerPosition < infantPassengers.size)
                infantPassengers[passengerPosition] = passenger

        }
    }


    /**
     * A missing flight model or fare info counts as a fare of 0; with 2 adults and an adult fare
     * of 500 this gives 1000, and with no departure model it gives 0.
     */
    val adultDepartureFare: Int
        get() = adultPassengers.size * (departureFlightModel?.fareInfo?.adultFare ?: 0)


    /**
     * Uses the return flight model, so when no return model is set, as a one-way trip can leave
     * it, this is 0.
     */
    val adultReturnFare: Int
        get() = adultPassengers.size * (returnFlightModel?.fareInfo?.adultFare ?: 0)


    val totalPassengerCount: Int
        get() = adultPassengers.size + childPassengers.size + infantPassengers.size

    val childDepartureFare: Int
        get() = childPassengers.size * (departureFlightModel?.fareInfo?.childFare ?: 0)

    val childReturnFare: Int
        get() = childPassengers.size * (returnFlightModel?.fareInfo?.childFare ?: 0)


    val infantDepartureFare: Int
        get() = infantPassengers.size * (departureFlightModel?.fareInfo?.infantFare ?: 0)

    val infantReturnFare: Int
        get() = infantPassengers.size * (returnFlightModel?.fareInfo?.infantFare ?: 0)


    /**
     * Uses the same type matching and bounds check as replacePassenger, returning null instead of
     * throwing for an unknown type or a bad position.
     */
    fun getPassenger(type: String, passengerPosition: Int): Attribute? {

        if (type == PassengerType.ADULT.value) {
            if (passengerPosition >= 0 && passengerPosition < adultPassengers.size)
                return adultPassengers[passengerPosition]

        } else if (type == PassengerType.CHILD.value) {
            if (passengerPosition >= 0 && passengerPosition < childPassengers.size)
                return childPassengers[passengerPosition]

        } else if (type == PassengerType.INFANT.value) {
            if (passengerPosition >= 0 && passengerPosition < infantPassengers.size)
                return infantPassengers[passengerPosition]

        }


        return null
    }

    /**
     * Sums both legs; for 2 adults at 500 and 1 child at 300 on departure with no return model,
     * this gives 1300 + 0 = 1300.
     */
    val totalFare: Int
        get() = departureFare + returnFare

    /**
     * Each of the three type fares has already turned a missing fare into 0, so this sum never
     * fails on a null model.
     */
    val departureFare: Int
        get() {
            var fare = 0
            fare += adultDepartureFare
            fare += childDepartureFare
            fare += infantDepartureFare


            return fare
        }

    val returnFare: Int
        get() {
            var fare = 0
            fare += adultReturnFare
            fare += childReturnFare
            fare += infantReturnFare


            return fare
        }

    /**
     * Adds a selection flag to the year, month and day inherited from ExpiryDate, so the same date
     * can be marked chosen.
     */
    class FlightDate : ExpiryDate(), Serializable {

        @SerializedName("isSelected")
        var isSelected = false

        val isoDate: String
            get() {
                // These local vals shadow the inherited month and day, so the right-hand side
                // still reads the inherited numbers.
                val month = if (month < 10) "0$month" else month.toString()
                val day = if (day < 10) "0$day" else day.toString()
                // Month 3 and day 7 are padded to 03 and 07, giving year-03-07; the year is
                // written as it stands, without padding.
                return "$year-$month-$day"
            }

        override fun toString(): String {
            // Unlike isoDate, this leaves month and day unpadded and joins them with slashes.
            return "FlightDate($year/$month/$day)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightInfo) return false
        if (tripType != other.tripType) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (departureDate != other.departureDate) return false
        if (returnDate != other.returnDate) return false
        // ArrayList equality compares elements pairwise in order, so the same passengers in a
        // different order make the objects unequal.
        if (adultPassengers != other.adultPassengers) return false
        if (childPassengers != other.childPassengers) return false
        if (infantPassengers != other.infantPassengers) return false
        if (departureFlightModel != other.departureFlightModel) return false
        if (returnFlightModel != other.returnFlightModel) return false
        if (departureRequestNumber != other.departureRequestNumber) return false
        if (returnRequestNumber != other.returnRequestNumber) return false

        return true
    }

    /**
     * Folds in the same twelve fields as equals with factor 31; a null field adds 0, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = tripType.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (departureDate?.hashCode() ?: 0)
        result = 31 * result + (returnDate?.hashCode() ?: 0)
        result = 31 * result + adultPassengers.hashCode()
        result = 31 * result + childPassengers.hashCode()
        result = 31 * result + infantPassengers.hashCode()
        result = 31 * result + (departureFlightModel?.hashCode() ?: 0)
        result = 31 * result + (returnFlightModel?.hashCode() ?: 0)
        result = 31 * result + departureRequestNumber.hashCode()
        result = 31 * result + (returnRequestNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightInfo(tripType=$tripType, origin=$origin, destination=$destination, departureDate=$departureDate, returnDate=$returnDate, adultPassengers=$adultPassengers, childPassengers=$childPassengers, infantPassengers=$infantPassengers, departureFlightModel=$departureFlightModel, returnFlightModel=$returnFlightModel, departureRequestNumber=$departureRequestNumber, returnRequestNumber=$returnRequestNumber)"
    }


}

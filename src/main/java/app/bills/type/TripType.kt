package app.bills.type

/** A flight search's kind of trip, as the server names it. */
enum class TripType(val value: String) {
    ONE_WAY("oneWay"),
    ROUND_TRIP("roundTrip")
}

package app.bills.type

/** A flight search's kind of trip, as the server names it and the two-option TripTypeView shows it. */
enum class TripType(val value: String, val namePersian: String) {
    ONE_WAY("oneWay", "یک طرفه"),
    ROUND_TRIP("roundTrip", "رفت و برگشت")
}

package app.bills.type

/** One-way or round trip, as the two-option TripTypeView shows it. */
enum class TripType(val value: String, val namePersian: String) {
    ONE_WAY("one_way", "یک طرفه"),
    ROUND_TRIP("round_trip", "رفت و برگشت")
}

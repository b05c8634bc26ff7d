package app.bills.type

/** A flight passenger's age group; value is the server's word for it (FlightInfo's type keys). */
enum class PassengerType(val value: String) {
    ADULT("adult"),
    CHILD("child"),
    INFANT("infant")
}

package app.bills.type

/** A flight passenger's age group, as the server names it. */
enum class PassengerType(val value: String) {
    ADULT("adult"),
    CHILD("child"),
    INFANT("infant")
}

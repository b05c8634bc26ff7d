package app.util

/**
 * The period the latest invitees are counted over; type is the value sent.
 */
enum class PeriodType(val type: String) {
    WEEKLY("weekly")
}

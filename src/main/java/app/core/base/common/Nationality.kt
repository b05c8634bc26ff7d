package app.core.base.common

/** A passenger's nationality, as the two-option NationalityView shows it. */
enum class Nationality(val value: String, val namePersian: String) {
    IR("ir", "ایرانی"),
    OTHER("other", "غیر ایرانی")
}

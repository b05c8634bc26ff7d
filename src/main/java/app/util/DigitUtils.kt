package app.util

/**
 * Turns Persian and Arabic-Indic digits into ASCII digits; other characters stay.
 */
fun String.toEnglishDigits(): String = map {
    when (it) {
        in '\u06F0'..'\u06F9' -> '0' + (it - '\u06F0')
        in '\u0660'..'\u0669' -> '0' + (it - '\u0660')
        else -> it
    }
}.joinToString("")

package ir.mimelin.android.data.network.errors

/** Server error codes after which the request may be retried, reported or taken to support. */
object ErrorCodes {
    fun getCodes(): List<String> = listOf("500", "502", "503", "504")
}

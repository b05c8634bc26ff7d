/*
 * Builds optional query parameters for a daily-profit request, and leaves null fields out of the
 * map.
 */
package app.model.user

import java.util.HashMap

data class DailyProfitRequest(
   val day: Int? = null,
   val number: Int? = null,
) {

    fun toMap(): Map<String, String> {
        return HashMap<String, String>().apply {
            // INFO: Parameter request aren't mandatory.
            day?.let { put("day", it.toString()) }
            number?.let { put("number", it.toString()) }
        }
    }
}

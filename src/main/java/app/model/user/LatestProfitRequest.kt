/*
 * Builds optional paging parameters for a latest-profit request, and leaves page and number out of
 * the map when null.
 */
package app.model.user

import java.util.HashMap

data class LatestProfitRequest(
    val page: Int? = null,
    val number: Int? = null
) {

    fun toMap(): Map<String, String> {
        return HashMap<String, String>().apply {
            // INFO: Parameter request aren't mandatory.
            page?.let { put("page", it.toString()) }
            number?.let { put("number", it.toString()) }
        }
    }
}

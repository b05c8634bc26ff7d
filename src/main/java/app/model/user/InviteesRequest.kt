/*
 * Turns invitee paging and filter fields into a query map. Number and type are always sent,
 * falling back to defaults, while page and referId are sent only when set.
 */
package app.model.user

import app.util.AccountType
import java.io.Serializable
import java.util.HashMap

class InviteesRequest(
    // Page number
    var page: Int? = null,
    // Items per page. default value is 3
    var number: String? = null,
    // Invitees filter
    var type: String? = null,
    var referId: String? = null,
) : Serializable {
    fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        // A null number becomes "3", so an empty request asks for three items.
        this.number.let {
            map["number"] = it ?: "3"
        }
        this.type.let {
            map["type"] = it ?: AccountType.ACCOUNT.type
        }
        this.page.let {
            if (it != null) {
                map["page"] = it.toString()
            }
        }
        this.referId.let {
            if (it != null) {
                map["referId"] = it
            }
        }
        return map
    }
}

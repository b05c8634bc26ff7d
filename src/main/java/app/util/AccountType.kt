package app.util

import app.model.user.MyReferIdsResponse

/**
 * Whose invitees are asked for: the account's, or one refer id's (myReferId names it).
 */
enum class AccountType(val type: String) {
    ACCOUNT("account"),
    REFER_ID("referId");

    var myReferId: MyReferIdsResponse.MyReferId? = null
}

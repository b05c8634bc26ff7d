/*
 * Serializable data class holding one quick-access entry: an id, an int type code, four nullable
 * payload slots typed by the empty nested classes, and a pin flag. The companion holds shared int
 * constants for item kinds, type codes, count limits and add-result codes.
 */
package ir.mimelin.android.data.database.repository.quickaccess

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuickAccess(
    var id: Long = 0L,
    var accessType: Int = 0,
    var accessTopUp: TopUpAccess? = null,
    var accessNetPackage: NetPackageAccess? = null,
    var accessAddCredit: AddCreditAccess? = null,
    var accessCharity: CharityAccess? = null,
    var isPin: Boolean = false) : Serializable {

    /**
     * These properties sit in the class body, not the constructor, so the generated equals,
     * hashCode, toString and copy ignore them. Two entries that differ only in isSpecial or
     * specialTitle compare equal.
     */
    var isSpecial = false
    var specialTitle = ""

    class TopUpAccess
    class NetPackageAccess
    class AddCreditAccess
    class CharityAccess

    companion object {
        const val ITEM_NORMAL = 105
        const val ITEM_PIN = 106

        const val MAX_EVRATO_ITEMS = 3

        const val QUICK_ACCESS_TOPUP = 1
        const val QUICK_ACCESS_BILL = 2
        const val QUICK_ACCESS_MOBILE_PACKAGE = 3
        const val QUICK_ACCESS_ADD_CREDIT = 4
        const val QUICK_ACCESS_CHARITY = 6
        const val QUICK_ACCESS_WITHDRAWAL = 5


        const val MAX_QUICK_ACCESS_COUNT = 20


        /**
         * Add-result codes: zero means added and each failure gets its own negative value, so
         * callers can separate success from error by sign alone.
         */
        const val QUICK_ACCESS_ADDED = 0
        const val ERROR_MAX_QUICK_ACCESS_REACHED = -1
        const val ERROR_QUICK_ACCESS_EXIST = -2
        const val ERROR_QUICK_ACCESS_CAN_NOT_ADD = -3

    }

}

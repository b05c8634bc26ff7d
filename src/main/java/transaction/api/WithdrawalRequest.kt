/*
 * Withdrawal bill request that holds a bank account and info text.
 */
package transaction.api

import app.model.user.BankAccount
import ir.mimelin.android.Base
import ir.mimelin.android.R

class WithdrawalRequest : BaseBillRequest() {
    var credit: BankAccount? = null
    var info: String = ""
    /**
     * Empty info is first rewritten to "0", so the result is an empty string.
     */
    fun getInfoWithoutLastChar(): String {
        if (info == "") info = "0"
        return info.substring(0, info.length - 1)
    }
    override fun getTitle(): String {
        return Base.instance.getString(R.string.withdrawal_from_7030)
    }
}

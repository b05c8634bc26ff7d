/*
 * View contract for the saved-bills screen, including a login-error path.
 */
package app.bill.my.bills.injection

import app.bills.model.SavedBill
import app.ui.base.fragment.MvpView

interface BillListMvpView : MvpView {
    fun showSavedBills(data: ArrayList<SavedBill>)
    fun prepareLoad()
    fun showLoginError()
}

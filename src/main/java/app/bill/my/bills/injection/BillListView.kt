/*
 * Presenter contract for the saved-bills list: load all the bills, or remove one given its
 * position.
 */
package app.bill.my.bills.injection

import app.bills.model.SavedBill
import app.ui.base.presenter.BasePresenter2

interface BillListView<V : BillListMvpView> : BasePresenter2<V> {
    fun loadSavedBills()
    fun onRemoveSavedBill(position: Int, savedBill: SavedBill)
}

/*
 * Defines a presenter that submits a UserBillsRequest for its BillView.
 */
package app.bills.add

import app.bill.model.UserBillsRequest
import app.ui.base.presenter.BasePresenter2

interface BillPresenter<V: BillView>: BasePresenter2<V> {
    fun addBill(userBillsRequest: UserBillsRequest)
}

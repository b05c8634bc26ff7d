/*
 * Presenter contract for the bill inquiry screen; when callers leave out the second argument of
 * onInquiryClick, it defaults to "customerId".
 */
package app.bill.inquiry.utility.injection

import app.ui.base.presenter.BasePresenter2

interface BillInquiryView<V : BillInquiryMvpView> : BasePresenter2<V> {
    fun onInquiryClick(billId: String, id: String = "customerId")
    fun loadSavedBills()
    fun onWaterInquiry(billId: String)
    fun onElectricityInquiry(billId: String)
}

package app.bill.inquiry.utility.members

import app.ui.base.presenter.BasePresenter2

interface UtilityPresenter<V> : BasePresenter2<V> {
    /** Looks up the bills of a landline number. */
    fun onInquiryClick(phoneNumber: String)
}

package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.ui.base.presenter.BasePresenter2

interface PhonePresenter<V> : BasePresenter2<V> {
    /** Looks up the bills of a phone number. */
    fun onInquiryClick(phoneNumber: String)
}

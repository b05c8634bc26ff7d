package app.bill.inquiry.utility.switchmap

import app.ui.base.presenter.BasePresenter2

interface UtilityFeePresenter<V> : BasePresenter2<V> {
    /** Looks up the bills of a mobile number at its operator. */
    fun onInquiryClick(mobileNumber: String)
}

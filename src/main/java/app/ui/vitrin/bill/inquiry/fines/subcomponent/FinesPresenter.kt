package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.ui.base.presenter.BasePresenter2

interface FinesPresenter<V> : BasePresenter2<V> {
    /** Looks up the fines of a car card's barcode. */
    fun onInquiryClick(barcode: String)
}

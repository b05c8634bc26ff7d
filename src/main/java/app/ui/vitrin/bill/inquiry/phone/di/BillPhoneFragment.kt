/*
 * Maps each phone bill presenter interface to its implementation, so screens asking for the
 * interface get the injected implementation.
 */
package app.ui.vitrin.bill.inquiry.phone.di

import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailPresenter
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailPresenterImpl
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailView
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhonePresenter
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhonePresenterImpl
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneView

/**
 * The module of the phone bill screens' presenters.
 */
class BillPhoneFragment {

    fun providePhonePresenter(presenter: PhonePresenterImpl<PhoneView>): PhonePresenter<PhoneView> = presenter

    /**
     * The detail presenter is typed to PhoneDetailView, the type that PhoneDetailFragment attaches
     * itself as.
     */
    fun providePhoneDetailPresenter(presenter: PhoneDetailPresenterImpl<PhoneDetailView>): PhoneDetailPresenter<PhoneDetailView> = presenter
}

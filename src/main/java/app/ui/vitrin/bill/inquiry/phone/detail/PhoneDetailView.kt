/*
 * The phone detail page's view, an MvpView so that BasePresenter's screen reaches it.
 */
package app.ui.vitrin.bill.inquiry.phone.detail

import app.ui.base.fragment.MvpView

interface PhoneDetailView : MvpView

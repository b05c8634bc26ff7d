/*
 * Presenter of the phone bill detail page; it adds nothing to BasePresenter2.
 */
package app.ui.vitrin.bill.inquiry.phone.detail

import app.ui.base.presenter.BasePresenter2

interface PhoneDetailPresenter<V> : BasePresenter2<V>

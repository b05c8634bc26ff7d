package app.core.android.ui.vitrin.cards.sheba.presenter

import app.ui.base.presenter.BasePresenter2

interface BankCardFilterMvpPresenter<V> : BasePresenter2<V> {

    /** Names the bank of the IBAN typed so far, once its bank code is there. */
    fun onShebaChanged(sheba: String)
}

package app.core.android.ui.vitrin.cards.sheba.filter

import app.ui.base.fragment.MvpView

/**
 * The bank part of the add-IBAN screen, as its presenter sees it.
 */
interface BankCardFilterPresenter : MvpView {

    fun showBank(bankName: String?)
}

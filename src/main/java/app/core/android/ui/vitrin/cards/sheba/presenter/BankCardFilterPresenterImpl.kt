/*
 * Maps typed IBAN text to a Persian bank name for the attached view; with no view attached, the
 * safe call skips the lookup entirely.
 */
package app.core.android.ui.vitrin.cards.sheba.presenter

import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterPresenter
import app.model.user.BankAccount

class BankCardFilterPresenterImpl<V : BankCardFilterPresenter> : BankCardFilterMvpPresenter<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
    }

    override fun onShebaChanged(sheba: String) {
        // " ir12 " and "12" both become "IR12"; under seven characters, or when no bank is found
        // for the IBAN, the view is shown null.
        val iban = "IR" + sheba.trim().uppercase().removePrefix("IR")
        // Shown by its Persian name, as the IBAN list shows it.
        mvpView?.showBank(if (iban.length >= 7) BankAccount.bankNameFromSheba(iban)?.let { BankAccount(iban, "", "", it).bankNameFa } else null)
    }
}

/*
 * Sends an IBAN with its holder's first and last name.
 */
package app.core.android.ui.vitrin.cards.sheba.add.presenter

import app.ui.base.presenter.BasePresenter2

interface AddShebaCardMvpPresenter<V> : BasePresenter2<V> {

    fun addSheba(sheba: String, firstName: String, lastName: String)
}

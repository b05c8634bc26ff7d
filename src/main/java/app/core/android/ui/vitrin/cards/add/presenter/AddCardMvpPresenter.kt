/*
 * Saves a card from the add-card form's number, holder and ownership.
 */
package app.core.android.ui.vitrin.cards.add.presenter

import app.ui.base.presenter.BasePresenter2

interface AddCardMvpPresenter<V> : BasePresenter2<V> {

    fun saveCard(cardNumber: String, ownerName: String, ownsTheCard: Boolean)
}

package app.cards.list.injection

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * The saved-cards screen's presenter: the cards kept on this device and the user's IBANs, and
 * their removal.
 */
interface CardsListMvpPresenter<V> : BasePresenter2<V> {

    fun getCards(): List<DebitCard>

    /** Removes the card and gives the cards that remain. */
    fun removeCard(card: DebitCard): List<DebitCard>

    /** Hands the user's info, with its IBANs, to the view's onUserInfoReceived. */
    fun loadIbans()

    fun removeIban(iban: String)
}

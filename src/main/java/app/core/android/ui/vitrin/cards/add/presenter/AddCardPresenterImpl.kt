package app.core.android.ui.vitrin.cards.add.presenter

import app.cards.CardStorage
import app.core.android.ui.vitrin.cards.add.members.AddCardPresenter
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * Saves a card of 16 digits in the DataManager's card store, the card number being its id and
 * its bank the one its prefix names.
 */
class AddCardPresenterImpl<V : AddCardPresenter>(private val dataManager: CardStorage) : AddCardMvpPresenter<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
    }

    override fun saveCard(cardNumber: String, ownerName: String, ownsTheCard: Boolean) {
        val number = cardNumber.filter { !it.isWhitespace() && it != '-' }
        if (number.length != 16 || !number.all { it in '0'..'9' }) {
            mvpView?.showCardNumberError()
            return
        }
        dataManager.insert(DebitCard(number, number, DebitCard.bankName(number), ownerName, ownsTheCard = ownsTheCard))
        mvpView?.onCardSaved()
    }
}

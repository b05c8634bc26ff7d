package app.cards.list.injection

import app.cards.CardStorage
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * Reads and removes cards through the DataManager's card store.
 */
class CardsListPresenter<V>(private val dataManager: CardStorage) : CardsListMvpPresenter<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
    }

    override fun getCards(): List<DebitCard> = dataManager.getAllCards()

    override fun removeCard(card: DebitCard): List<DebitCard> {
        dataManager.delete(card)
        return getCards()
    }
}

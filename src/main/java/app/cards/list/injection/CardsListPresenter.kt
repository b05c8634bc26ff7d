/*
 * Backs the saved-cards screen: local cards are read and deleted right away on the calling thread,
 * while IBAN loading and deletion run as Rx requests held in the composite disposable. Server
 * answers reach the view only while it is attached, and errors become messages.
 */
package app.cards.list.injection

import app.api.service.serverMessage
import app.cards.CardStorage
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * Reads and removes cards through the DataManager's card store, and the user's IBANs (user/info)
 * through its server calls; the card widgets are told when a card goes.
 */
class CardsListPresenter<V : MvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CardsListMvpPresenter<V> {

    override fun getCards(): List<DebitCard> = dataManager.getAllCards()

    /**
     * Deletes, refreshes the widgets and then re-reads, so the returned list no longer holds the
     * card.
     */
    override fun removeCard(card: DebitCard): List<DebitCard> {
        dataManager.delete(card)
        mvpView?.updateWidgets()
        return getCards()
    }

    override fun loadIbans() {
        compositeDisposable.add(dataManager.getUserInfo()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ mvpView?.onUserInfoReceived(it) },
                { mvpView?.showMessage(it.serverMessage()) }))
    }

    override fun removeIban(iban: String) {
        compositeDisposable.add(dataManager.deleteBankIban(iban)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ if (it.isSuccess) loadIbans() else mvpView?.showMessage(it.message ?: "") },
                { mvpView?.showMessage(it.serverMessage()) }))
    }
}

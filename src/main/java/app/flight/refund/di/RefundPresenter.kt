/*
 * Loads the ticket list for the refund's first step and hands it to the caller's callback instead
 * of a view.
 */
package app.flight.refund.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.transaction.Transaction
import transaction.api.TransactionResponse

class RefundPresenter<V>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RefundMvpPresenter<V> {

    /** The first page of the user's transactions of the airline-ticket kind. */
    override fun loadTickets(onLoaded: (ArrayList<Transaction>) -> Unit) {
        // Asks for page 1 only, filtered by the airlineTicket flag.
        compositeDisposable.add(dataManager.getTransactions(mapOf("airlineTicket" to true), 1)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<TransactionResponse>(null) {
                override fun onNext(t: TransactionResponse) {
                    onLoaded(t.data?.transactions ?: arrayListOf())
                }
            }))
    }
}

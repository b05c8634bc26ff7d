/*
 * Second step of a card-to-card transfer: it posts the confirm body under the identifier from the
 * first step and tells the view the outcome. On every path the loading indicator is hidden before
 * anything else is shown. The subscription is kept in the composite disposable held by
 * BasePresenter.
 */
package app.moneytransfer.finalize.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.model.transfer.MoneyTransferRequest
import app.moneytransfer.finalize.args.MoneyTransferFinalizeFragmentArgs
import app.moneytransfer.finalize.args.MoneyTransferFinalizeMvpView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Confirms an opened transfer (PUT transaction/{secret}?identifier=…) with the source card's
 * second PIN, CVV2 and expiry.
 */
class MoneyTransferFinalizePresenter<V : MoneyTransferFinalizeMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MoneyTransferFinalizeMvpPresenter<V> {

    override fun finalize(args: MoneyTransferFinalizeFragmentArgs, pin2: String, cvv2: String) {
        val card = args.debitCard
        mvpView?.showLoading()
        // The expiry comes from the saved source card, not from the user. A missing month or year
        // is sent as an empty string.
        val body = MoneyTransferRequest.MoneyTransferRequestBody(pin2, cvv2, card.expMonth ?: "", card.expYear ?: "")
        compositeDisposable.add(dataManager.confirmMoneyTransfer(identifier = args.identifier, data = body)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                mvpView?.hideLoading()
                // A success without data passes a null trace number. A failure shows the server's
                // message, or empty text when there is none.
                if (response.isSuccess) mvpView?.showTransferDone(response.data?.traceNumber)
                else mvpView?.showMessage(response.message ?: "")
            }, { error ->
                mvpView?.hideLoading()
                mvpView?.showMessage(error.serverMessage())
            }))
    }
}

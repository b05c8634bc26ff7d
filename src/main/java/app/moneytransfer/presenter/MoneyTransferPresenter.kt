/*
 * First step of a card-to-card transfer. It builds the request from two cards, posts it under a
 * fresh token, and on success gives the view the server's identifier and the destination owner's
 * name so it can open the finalize step. Loading is hidden on every outcome.
 */
package app.moneytransfer.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.model.transfer.SecretTransactionRequest
import app.util.CryptoHelper
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import app.moneytransfer.view.MoneyTransferMvpView
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * Opens a card-to-card transfer on the server (POST transaction/{secret}); the finalize step
 * confirms it under the identifier the server gives.
 */
class MoneyTransferPresenter<V : MoneyTransferMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MoneyTransferMvpPresenter<V> {

    /**
     * Returns the stored cards directly, without the scheduler transformer the network call uses.
     */
    override fun getCards(): List<DebitCard> = dataManager.getCards(true)

    override fun initiate(debitCard: DebitCard, destinationDebitCard: DebitCard, amount: String, description: String) {
        mvpView?.showLoading()
        val body = SecretTransactionRequest.SecretTransactionRequestBody(
            debitCard.cardNumber, destinationDebitCard.cardNumber, amount, description)
        // The generated token is passed as the request's secret; a null token is sent as an empty
        // string. The amount and description pass through exactly as given.
        compositeDisposable.add(dataManager.submitSecretTransaction(CryptoHelper.generateToken() ?: "", body)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                mvpView?.hideLoading()
                val identifier = response.data?.identifier
                // A success without an identifier counts as a failure, because finalize needs that
                // identifier. In that case the server message, or empty text, is shown.
                if (response.isSuccess && identifier != null) {
                    mvpView?.openFinalize(identifier, response.data?.destinationOwnerName)
                } else {
                    mvpView?.showMessage(response.message ?: "")
                }
            }, { error ->
                mvpView?.hideLoading()
                mvpView?.showMessage(error.serverMessage())
            }))
    }
}

/*
 * Sends a refund request for the chosen passengers and tells the payment-way view once the server
 * accepts it, with loading shown meanwhile. The call joins the shared disposable container.
 */
package app.flight.refund.payway

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.flight.model.RefundRequest
import app.model.SimpleResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.flight.PersonId

class PayWayPresenter<V : PayWayMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PayWayMvpPresenter<V> {

    override fun refund(identifier: String, tripType: String, reason: String, refundPaymentType: String, personId: PersonId) {
        val request = RefundRequest(
            identifier = identifier,
            tripType = tripType,
            refundReason = reason,
            refundPaymentType = refundPaymentType,
            refundPassengers = personId.personId ?: arrayListOf()
        )
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.requestFlightRefund(request)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<SimpleResponse>(mvpView) {
                override fun onNext(t: SimpleResponse) {
                    mvpView?.hideLoading()
                    // Only a successful reply is reported, a missing message as an empty string;
                    // otherwise just the loading is hidden.
                    if (t.isSuccess) mvpView?.onRefundRegistered(t.message ?: "")
                }
            }))
    }
}

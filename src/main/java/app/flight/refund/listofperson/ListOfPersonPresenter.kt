/*
 * Fetches the refund penalty for an identifier, trip type and reason and shows it on the
 * passenger-list view, with loading shown while the call runs.
 */
package app.flight.refund.listofperson

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.flight.model.RefundInquiryRequest
import app.flight.model.RefundResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ListOfPersonPresenter<V : ListOfPersonMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ListOfPersonMvpPresenter<V> {

    override fun loadPenalty(identifier: String, tripType: String, reason: String) {
        // Loading shown here is hidden in onNext once a reply arrives.
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getRefundPenaltyAmount(RefundInquiryRequest(identifier, tripType, reason))
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<RefundResponse>(mvpView) {
                override fun onNext(t: RefundResponse) {
                    mvpView?.hideLoading()
                    // A reply without data hides the loading but shows no penalty.
                    val data = t.data ?: return
                    mvpView?.showPenalty(data)
                }
            }))
    }
}

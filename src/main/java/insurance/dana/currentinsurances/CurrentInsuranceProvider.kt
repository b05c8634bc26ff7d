/*
 * Fetches the user's requests through CardStorage.getMehreDana, runs the call on the scheduler
 * transformer's threads and passes the resulting list to the view. The subscription joins the
 * shared CompositeDisposable, so it can be dropped together with the presenter's other calls.
 */
package insurance.dana.currentinsurances

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import location.address.CurrentRequestsResponse

/** CurrentInsuranceActivity's presenter: lists the user's Mehr-e Dana requests. */
class CurrentInsuranceProvider<V : CurrentInsuranceView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CurrentInsuranceInjectorProvider<V> {

    override fun loadRequests() {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getMehreDana()
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<CurrentRequestsResponse>(mvpView) {
                override fun onNext(t: CurrentRequestsResponse) {
                    mvpView?.hideLoading()
                    // A response without data or without currentRequests returns here after the
                    // loader is hidden, and the view keeps its old list. Errors are left to
                    // CallbackObserver, since onError is not overridden.
                    mvpView?.showRequests(t.data?.currentRequests ?: return)
                }
            }))
    }
}

/*
 * Submits the entrance form's fields to CardStorage.createMehreDana and hands the new request back
 * to the view. The subscription is kept in the shared CompositeDisposable.
 */
package insurance.dana.entrance

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import location.address.CurrentRequestsResponse

class DanaEntrancePresenter<V : DanaEntranceMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DanaEntranceMvpPresenter<V> {

    override fun createRequest(data: Map<String, String>) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.createMehreDana(data)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<CurrentRequestsResponse>(mvpView) {
                override fun onNext(t: CurrentRequestsResponse) {
                    mvpView?.hideLoading()
                    // The reply is the whole request list, and its last entry is taken as the one
                    // just created. An empty or missing list returns here after the loader is
                    // hidden.
                    val created = t.data?.currentRequests?.lastOrNull() ?: return
                    mvpView?.onRequestCreated(created)
                }
            }))
    }
}

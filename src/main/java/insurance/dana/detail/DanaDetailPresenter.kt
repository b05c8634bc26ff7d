/*
 * Sends edits of one request and asks for its policy PDF, each as an Rx call on CardStorage. Each
 * subscription joins the shared CompositeDisposable. Loading is shown before each call and hidden
 * when the first result arrives.
 */
package insurance.dana.detail

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import location.address.CurrentRequestsResponse
import location.address.UrlResponse

class DanaDetailPresenter<V : DanaDetailMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DanaDetailMvpPresenter<V> {

    override fun updateRequest(identifier: String, data: Map<String, String>) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.updateMehreDana(identifier, data)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<CurrentRequestsResponse>(mvpView) {
                override fun onNext(t: CurrentRequestsResponse) {
                    mvpView?.hideLoading()
                    // The server answers with a whole request list, so the edited request is
                    // picked out by identifier. For example, with a list of A and B and identifier
                    // B, B is shown. When nothing matches, the method returns without touching the
                    // view.
                    val updated = t.data?.currentRequests?.firstOrNull { it.identifier == identifier } ?: return
                    mvpView?.showRequest(updated)
                }
            }))
    }

    override fun loadPdf(identifier: String) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getMehreDanaPdf(identifier)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<UrlResponse>(mvpView) {
                override fun onNext(t: UrlResponse) {
                    mvpView?.hideLoading()
                    // A reply without a URL stops here, after the loader has already been hidden.
                    val url = t.data?.url ?: return
                    mvpView?.openPdf(identifier, url)
                }
            }))
    }
}

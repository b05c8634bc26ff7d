package app.ui.base.presenter

import app.api.service.ApiService
import app.cards.CardStorage
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * The presenters' common base: holds the attached view, the data manager (which is also the
 * ApiService) and the subscriptions, which are cleared when the view detaches.
 */
open class BasePresenter<V>(
    val dataManager: CardStorage,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : BasePresenter2<V> {

    var mvpView: V? = null
        private set

    val apiService: ApiService
        get() = dataManager

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        compositeDisposable.clear()
        mvpView = null
    }

    open fun onViewInitialized() {
    }
}

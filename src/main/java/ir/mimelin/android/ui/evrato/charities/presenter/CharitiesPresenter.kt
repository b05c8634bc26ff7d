/*
 * Holds the view between attach and detach and loads the charity showcase from CardStorage through
 * RxJava, with a loading indicator around the request. Results and errors reach the view only
 * while it is attached, since every call goes through the nullable mvpView.
 */
package ir.mimelin.android.ui.evrato.charities.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.ui.evrato.charities.main.CharitiesView

open class CharitiesPresenter<V : CharitiesView>(
    private val dataManager: CardStorage,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : CharitiesMvpPresenter<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) = onAttach(mvpView)

    override fun detachView() = onDetach()

    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun onDetach() {
        // clear disposes pending requests but leaves the container usable, so a later attach can
        // load again.
        compositeDisposable.clear()
        mvpView = null
    }

    override fun loadData() {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getCharityShowcase()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                mvpView?.hideLoading()
                // Null data is shown as an empty list rather than skipped.
                mvpView?.addReports(response.data ?: emptyList())
            }, { error ->
                mvpView?.hideLoading()
                // The error text comes from serverMessage.
                mvpView?.showMessage(error.serverMessage())
            }))
    }
}

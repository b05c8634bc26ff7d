/*
 * Loads the insurance introduction list from the server's markup without a loading indicator:
 * loadLiveItems never calls showLoading.
 */
package insurance.dana.introduction

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.insurance.dana.introduction.IntroductionPresenter
import app.insurance.dana.introduction.IntroductionView
import app.model.markup.MarkupResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class IntroductionPresenterImpl<V : IntroductionView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), IntroductionPresenter<V> {

    /** The live items are the server's "insurance" markup. */
    override fun loadLiveItems() {
        // The key "insurance" selects which markup the server returns.
        compositeDisposable.add(dataManager.getMarkup("insurance")
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<MarkupResponse>(mvpView, false) {
                override fun onNext(t: MarkupResponse) {
                    // A reply whose isSuccess is false is dropped silently, so the view keeps
                    // whatever list it was showing.
                    if (t.isSuccess) mvpView?.showDataList(t.data)
                }
            }))
    }
}

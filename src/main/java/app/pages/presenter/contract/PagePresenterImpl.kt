/*
 * Reads the user's favorite numbers, recently used numbers and name from the card storage, then
 * passes all three to the attached view in one call.
 */
package app.pages.presenter.contract

import app.cards.CardStorage
import app.pages.view.PagesView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PagePresenterImpl<V: PagesView> @Inject constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PagePresenter<V> {

    override fun loadPages() {
        // While the storage is closed, nothing is read and the view gets no call.
        if(!dataManager.isOpen())
            return

        // A null favorites list becomes an empty list.
        val list = dataManager.getUserData().favoriteNumbers?: arrayListOf()
        val otherNumbers = dataManager.getUserSession().recentlyUsedNumbers
        // With no view attached, the loaded data is dropped.
        mvpView?.showPages(list, otherNumbers, dataManager.getUserData().name.orEmpty())
    }

}

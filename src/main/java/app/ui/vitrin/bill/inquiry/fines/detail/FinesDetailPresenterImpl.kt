/*
 * Fine detail presenter with nothing of its own: it takes the view handling and payment steps of
 * BasePresenter and is built by injection.
 */
package app.ui.vitrin.bill.inquiry.fines.detail

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FinesDetailPresenterImpl<V>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), FinesDetailPresenter<V>

/*
 * PresenterImpl adds no behaviour of its own. It passes the injected storage, schedulers and
 * disposable to BasePresenter and is exposed as PresenterContract.
 */
package app.bills.base

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PresenterImpl<V>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), PresenterContract<V>

package app.bill.inquiry.utility.switchmap

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UtilityFeePresenterImpl<V>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), UtilityFeePresenter<V>

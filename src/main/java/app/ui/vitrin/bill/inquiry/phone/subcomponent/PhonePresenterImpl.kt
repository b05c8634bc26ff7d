package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PhonePresenterImpl<V>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PhonePresenter<V>

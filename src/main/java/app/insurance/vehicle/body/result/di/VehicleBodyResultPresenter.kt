package app.insurance.vehicle.body.result.di

import app.cards.CardStorage
import app.insurance.vehicle.load
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class VehicleBodyResultPresenter<V : VehicleBodyResultMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleBodyResultMvpPresenter<V> {

    override fun loadReceipt(receiptId: Int) =
        load(dataManager.getBodyMyInsurances(receiptId)) { it.data?.receiptInfo?.let { receipt -> mvpView?.showReceipt(receipt) } }
}

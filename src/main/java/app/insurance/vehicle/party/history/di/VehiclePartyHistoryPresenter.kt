package app.insurance.vehicle.party.history.di

import app.cards.CardStorage
import app.insurance.vehicle.load
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class VehiclePartyHistoryPresenter<V : VehiclePartyHistoryMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehiclePartyHistoryMvpPresenter<V> {

    override fun loadLists() {
        load(dataManager.getThirdPartyCarDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showDiscounts(false, list) } }
        load(dataManager.getDriverDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showDiscounts(true, list) } }
        listOf(dataManager.getFinancialDamages(), dataManager.getThirdPartyLifeDamages(), dataManager.getDriverLifeDamages())
            .forEachIndexed { kind, call -> load(call) { it.data?.damages?.let { list -> mvpView?.showDamages(kind, list) } } }
        load(dataManager.getThirdPartyCovers()) { it.data?.covers?.let { list -> mvpView?.showCovers(list) } }
    }
}

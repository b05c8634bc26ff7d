/*
 * Backs the third-party history step: loadLists sends six independent requests and hands each list
 * to the view as its reply arrives, skipping any whose data is null.
 */
package app.insurance.vehicle.party.history.di

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class VehiclePartyHistoryPresenter<V : VehiclePartyHistoryMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehiclePartyHistoryMvpPresenter<V> {

    override fun loadLists() {
        // false marks the car's discounts, true the driver's.
        call(dataManager.getThirdPartyCarDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showDiscounts(false, list) } }
        call(dataManager.getDriverDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showDiscounts(true, list) } }
        // The list's order sets each damage kind: index 0 financial, 1 third party's life, 2
        // driver's life, as showDamages expects.
        listOf(dataManager.getFinancialDamages(), dataManager.getThirdPartyLifeDamages(), dataManager.getDriverLifeDamages())
            .forEachIndexed { kind, request -> call(request) { it.data?.damages?.let { list -> mvpView?.showDamages(kind, list) } } }
        call(dataManager.getThirdPartyCovers()) { it.data?.covers?.let { list -> mvpView?.showCovers(list) } }
    }
}

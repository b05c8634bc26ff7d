package app.insurance.vehicle.party.history.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the third-party insurance history step. */
interface VehiclePartyHistoryMvpPresenter<V : VehiclePartyHistoryMvpView> : BasePresenter2<V> {
    /** The no-claim discounts (the car's and the driver's), the former policy's damage lists and the covers. */
    fun loadLists()
}

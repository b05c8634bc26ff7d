package app.insurance.vehicle.party.result.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo

/** The presenter of the third-party insurance result step, which shows the order's receipt. */
interface VehiclePartyResultMvpPresenter<V : VehiclePartyResultMvpView> : BasePresenter2<V> {
    /** Opens the ordered policy's payment, whose invoice the screen shows. */
    fun pay(info: ThirdPartyInsuranceInfo)
}

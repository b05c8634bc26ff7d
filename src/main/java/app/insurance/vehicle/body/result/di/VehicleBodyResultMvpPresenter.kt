package app.insurance.vehicle.body.result.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo

/** The presenter of the body insurance result step. */
interface VehicleBodyResultMvpPresenter<V : VehicleBodyResultMvpView> : BasePresenter2<V> {
    /** The ordered policy's receipt: its company, price and state. */
    fun loadReceipt(receiptId: Int)

    /** Opens the ordered policy's payment, whose invoice the screen shows. */
    fun pay(info: BodyInsuranceInfo)
}

package app.insurance.vehicle.body.result.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the body insurance result step. */
interface VehicleBodyResultMvpPresenter<V : VehicleBodyResultMvpView> : BasePresenter2<V> {
    /** The ordered policy's receipt: its company, price and state. */
    fun loadReceipt(receiptId: Int)
}

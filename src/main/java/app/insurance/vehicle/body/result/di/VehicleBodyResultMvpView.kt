package app.insurance.vehicle.body.result.di

import app.insurance.model.body.BodyReceiptInfo
import app.ui.base.fragment.MvpView

/** The view of the body insurance result step. */
interface VehicleBodyResultMvpView : MvpView {
    fun showReceipt(receipt: BodyReceiptInfo)
}

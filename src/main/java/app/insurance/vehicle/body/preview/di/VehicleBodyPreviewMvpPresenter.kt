package app.insurance.vehicle.body.preview.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo

/** The presenter of the body insurance prices step. */
interface VehicleBodyPreviewMvpPresenter<V : VehicleBodyPreviewMvpView> : BasePresenter2<V> {
    /** The cars, the third-party insurers, the banks and the body and third-party no-claim discounts. */
    fun loadLists()

    /** Asks each company's invoice for the car, covers and discounts in info; they are kept in info.bodyInvoice. */
    fun inquire(info: BodyInsuranceInfo)

    /** Orders info's selected invoice; the receipt id is kept in info. */
    fun order(info: BodyInsuranceInfo)
}

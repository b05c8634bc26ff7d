package app.insurance.vehicle.party.preview.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo

interface VehiclePartyPreviewMvpPresenter<V : VehiclePartyPreviewMvpView> : BasePresenter2<V> {
    /** Asks the invoices for the car and history in info; they are kept in info.partyInvoice. */
    fun inquire(info: ThirdPartyInsuranceInfo)

    /** Orders info's selected invoice at its selected price; the receipt id is kept in info. */
    fun order(info: ThirdPartyInsuranceInfo)
}

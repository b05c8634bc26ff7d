package app.insurance.vehicle.body.documents.di

import app.insurance.vehicle.party.documents.di.RecipientMvpPresenter
import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo

/** The presenter of the body insurance recipient and documents step. */
interface VehicleBodyDocumentMvpPresenter<V : VehicleBodyDocumentMvpView> : BasePresenter2<V>, RecipientMvpPresenter {
    /** Registers info's recipient for its receipt. */
    fun submitInsurance(info: BodyInsuranceInfo)
}

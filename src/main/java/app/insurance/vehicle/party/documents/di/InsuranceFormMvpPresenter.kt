/*
 * Declares the document form presenter: picture upload, insurance submission and district loading,
 * with upload and zone lookup restated from supertype contracts.
 */
package app.insurance.vehicle.party.documents.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo

interface InsuranceFormMvpPresenter<V : InsuranceFormMvpView> : BasePresenter2<V>, RecipientMvpPresenter {
    override fun uploadPicture(documentType: Int, realPath: String, index: Int)
    fun submitInsurance(mInfo: ThirdPartyInsuranceInfo)
    fun loadDistricts()
    override fun loadDetail(cityId: Int)

}

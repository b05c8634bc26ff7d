package app.insurance.vehicle.party.documents.di

import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceZone
import app.ui.base.fragment.MvpView
import location.address.City
import location.address.Province

interface InsuranceFormMvpView : MvpView {
    /**
     * success is false on error or unsuccessful response; index echoes uploadPicture's argument.
     */
    fun showUploadResult(success: Boolean, index: Int)
    fun showDistricts(districts: ArrayList<InsuranceDistrict>)
    fun showDetail(zones: ArrayList<InsuranceZone>)
    fun onInsuranceSubmitted()
    fun showProvinces(provinces: ArrayList<Province>)
    fun showCities(cities: ArrayList<City>)

    /** The server's info text after an upload or a submit (the kit's MvpView has no showInfo). */
    fun showInfo(message: String) = showMessage(message)
}

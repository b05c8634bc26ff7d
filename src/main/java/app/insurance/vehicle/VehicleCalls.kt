package app.insurance.vehicle

import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView
import app.ui.base.presenter.BasePresenter

/** The provinces a policy's recipient picks from. */
fun <V : InsuranceFormMvpView> BasePresenter<V>.loadProvinceList() =
    call(dataManager.getProvinces()) { it.data?.provinces?.let { provinces -> mvpView?.showProvinces(provinces) } }

/** A province's cities. */
fun <V : InsuranceFormMvpView> BasePresenter<V>.loadCityList(provinceId: Int) =
    call(dataManager.getCities(provinceId)) { it.data?.cities?.let { cities -> mvpView?.showCities(cities) } }

/*
 * View contract that receives the lists a history presenter produces: construction years, car
 * types and insurance companies, each as an ArrayList.
 */
package app.insurance.vehicle.party.detail.di

import app.insurance.model.CarConstructionYear
import app.insurance.model2.CarTypes
import app.insurance.model2.InsureCompany
import app.ui.base.fragment.MvpView

interface HistoryMvpView : MvpView {
    fun showYears(years: ArrayList<CarConstructionYear>)
    fun showHistory(history: ArrayList<CarTypes>)
    fun showClaims(claims: ArrayList<InsureCompany>)
}

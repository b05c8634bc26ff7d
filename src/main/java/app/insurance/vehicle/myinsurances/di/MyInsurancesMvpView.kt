/*
 * View contract the presenter fills with the orders list once it arrives.
 */
package app.insurance.vehicle.myinsurances.di

import app.insurance.model2.MyInsuranceItem
import app.ui.base.fragment.MvpView

/** The user's insurance orders. */
interface MyInsurancesMvpView : MvpView {
    fun showInsurances(insurances: ArrayList<MyInsuranceItem>)
}

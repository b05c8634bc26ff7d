/*
 * Presenter contract of the user's insurance orders: loading the list and continuing an order's
 * payment.
 */
package app.insurance.vehicle.myinsurances.di

import app.insurance.model2.MyInsuranceItem
import app.ui.base.presenter.BasePresenter2

interface MyInsurancesMvpPresenter<V : MyInsurancesMvpView> : BasePresenter2<V> {
    fun loadInsurances()
    fun continuePayment(item: MyInsuranceItem)
}

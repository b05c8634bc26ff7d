package app.insurance.vehicle.myinsurances.di

import app.ui.base.presenter.BasePresenter2

interface MyInsurancesMvpPresenter<V : MyInsurancesMvpView> : BasePresenter2<V> {
    fun loadInsurances()
}

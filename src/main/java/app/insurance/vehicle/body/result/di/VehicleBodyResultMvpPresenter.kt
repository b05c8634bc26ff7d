package app.insurance.vehicle.body.result.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the body insurance result step: the screen asks it for nothing of its own. */
interface VehicleBodyResultMvpPresenter<V : VehicleBodyResultMvpView> : BasePresenter2<V>

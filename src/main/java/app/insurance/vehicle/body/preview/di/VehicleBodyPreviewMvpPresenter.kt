package app.insurance.vehicle.body.preview.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the body insurance preview step: the screen asks it for nothing of its own. */
interface VehicleBodyPreviewMvpPresenter<V : VehicleBodyPreviewMvpView> : BasePresenter2<V>

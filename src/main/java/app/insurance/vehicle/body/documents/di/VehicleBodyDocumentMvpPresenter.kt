package app.insurance.vehicle.body.documents.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the body insurance documents step: the screen asks it for nothing of its own. */
interface VehicleBodyDocumentMvpPresenter<V : VehicleBodyDocumentMvpView> : BasePresenter2<V>

package app.insurance.vehicle.body.result.di

import app.ui.base.fragment.MvpView

/** The view of the body insurance result step. */
interface VehicleBodyResultMvpView : MvpView

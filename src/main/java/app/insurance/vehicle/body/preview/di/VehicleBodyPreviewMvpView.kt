package app.insurance.vehicle.body.preview.di

import app.ui.base.fragment.MvpView

/** The view of the body insurance preview step. */
interface VehicleBodyPreviewMvpView : MvpView

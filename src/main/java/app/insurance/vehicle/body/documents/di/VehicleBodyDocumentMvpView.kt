package app.insurance.vehicle.body.documents.di

import app.ui.base.fragment.MvpView

/** The view of the body insurance documents step. */
interface VehicleBodyDocumentMvpView : MvpView

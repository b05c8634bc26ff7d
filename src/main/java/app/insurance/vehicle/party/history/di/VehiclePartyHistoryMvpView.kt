package app.insurance.vehicle.party.history.di

import app.ui.base.fragment.MvpView

/** The view of the third-party insurance history step. */
interface VehiclePartyHistoryMvpView : MvpView

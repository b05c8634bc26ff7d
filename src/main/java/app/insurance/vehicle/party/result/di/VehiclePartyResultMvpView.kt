package app.insurance.vehicle.party.result.di

import app.ui.base.fragment.MvpView

/** The view of the third-party insurance result step, which shows the order's receipt. */
interface VehiclePartyResultMvpView : MvpView

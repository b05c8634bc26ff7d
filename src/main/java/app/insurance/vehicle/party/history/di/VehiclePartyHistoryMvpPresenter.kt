package app.insurance.vehicle.party.history.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the third-party insurance history step: the screen asks it for nothing of its own. */
interface VehiclePartyHistoryMvpPresenter<V : VehiclePartyHistoryMvpView> : BasePresenter2<V>

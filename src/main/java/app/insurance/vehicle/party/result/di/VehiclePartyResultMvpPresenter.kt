package app.insurance.vehicle.party.result.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the third-party insurance result step, which shows the order's receipt: the screen asks it for nothing of its own. */
interface VehiclePartyResultMvpPresenter<V : VehiclePartyResultMvpView> : BasePresenter2<V>

package app.insurance.vehicle.introduction.di

import app.ui.base.presenter.BasePresenter2

/** The presenter of the vehicle insurance introduction, where the user picks third-party or body insurance: the screen asks it for nothing of its own. */
interface VehicleIntroductionMvpPresenter<V : VehicleIntroductionMvpView> : BasePresenter2<V>

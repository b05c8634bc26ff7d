package app.insurance.vehicle.introduction.di

import app.ui.base.fragment.MvpView

/** The view of the vehicle insurance introduction, where the user picks third-party or body insurance. */
interface VehicleIntroductionMvpView : MvpView

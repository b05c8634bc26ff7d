package app.flight.passengers.di

import app.flight.model.FlightInfo
import app.ui.base.presenter.BasePresenter2

interface PassengersInformationMvpPresenter<V : PassengersInformationMvpView> : BasePresenter2<V> {
    /** Books the reserved flights of info for all its passengers. */
    fun book(info: FlightInfo)

    /** The passengers the user booked before. */
    fun loadPreviousPassengers()
}

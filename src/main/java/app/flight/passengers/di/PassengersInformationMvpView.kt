package app.flight.passengers.di

import app.flight.model.BookingRequest
import app.flight.model.PassengerResponse
import app.ui.base.fragment.MvpView
import transaction.api.PaymentResponse

/** The passengers screen: the passengers booked before and the booking's payment answer come back here. */
interface PassengersInformationMvpView : MvpView {
    fun onFlightBooked(request: BookingRequest, result: PaymentResponse)
    fun showPreviousPassengers(passengers: ArrayList<PassengerResponse>) {}
}

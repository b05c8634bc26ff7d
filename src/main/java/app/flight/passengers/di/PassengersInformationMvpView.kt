package app.flight.passengers.di

import app.flight.model.BookingRequest
import app.ui.base.fragment.MvpView
import transaction.api.PaymentResponse

/** The passengers screen: the booking's payment answer comes back here. */
interface PassengersInformationMvpView : MvpView {
    fun onFlightBooked(request: BookingRequest, result: PaymentResponse)
}

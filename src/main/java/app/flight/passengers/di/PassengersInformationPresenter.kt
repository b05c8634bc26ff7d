/*
 * Backs the passengers screen with two server calls: the passengers booked before, and booking the
 * reserved flights. Each call is added to the shared disposable container and answers the attached
 * view, if one is still attached, through CallbackObserver.
 */
package app.flight.passengers.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import app.flight.model.PassengersResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import transaction.api.PaymentResponse

class PassengersInformationPresenter<V : PassengersInformationMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PassengersInformationMvpPresenter<V> {

    override fun loadPreviousPassengers() {
        compositeDisposable.add(dataManager.getPreviousPassengers()
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<PassengersResponse>(mvpView) {
                override fun onNext(t: PassengersResponse) {
                    // A reply without data shows an empty list rather than none.
                    mvpView?.showPreviousPassengers(t.data?.passengers ?: arrayListOf())
                }
            }))
    }

    override fun book(info: FlightInfo) {
        val request = BookingRequest()
        request.departureRequestNumber = info.departureRequestNumber
        request.returnRequestNumber = info.returnRequestNumber
        // The request lists adults first, then children, then infants, each in its own list's
        // order.
        request.passengers.addAll(info.adultPassengers + info.childPassengers + info.infantPassengers)
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.bookFlight(request)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<PaymentResponse>(mvpView) {
                override fun onNext(t: PaymentResponse) {
                    mvpView?.hideLoading()
                    // The view hears of the booking only on success, with the request that was
                    // sent; on a failed reply only the loading is hidden.
                    if (t.isSuccess) mvpView?.onFlightBooked(request, t)
                }
            }))
    }
}

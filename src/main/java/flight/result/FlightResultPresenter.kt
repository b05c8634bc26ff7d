package flight.result

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.flight.model.FlightInfo
import app.flight.model.FlightReserveRequest
import app.flight.model.FlightReserveResponse
import app.flight.model.FlightSearchResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class FlightResultPresenter<V : FlightResultMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), FlightResultMvpPresenter<V> {

    override fun search(info: FlightInfo, isReturn: Boolean) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.searchFlights(
            info.tripType.value,
            info.adultPassengers.size,
            info.childPassengers.size,
            info.infantPassengers.size,
            info.origin?.iataCode ?: "",
            info.destination?.iataCode ?: "",
            info.departureDate?.isoDate ?: "",
            info.returnDate?.isoDate ?: ""
        ).compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<FlightSearchResponse>(mvpView) {
                override fun onNext(t: FlightSearchResponse) {
                    mvpView?.hideLoading()
                    val data = t.data ?: return
                    mvpView?.showFlights(if (isReturn) data.returnFlights else data.departureFlights)
                }
            }))
    }

    override fun reserve(info: FlightInfo) {
        mvpView?.showLoading()
        val request = FlightReserveRequest(info.departureFlightModel?.id ?: "", info.returnFlightModel?.id ?: "")
        compositeDisposable.add(dataManager.reserveFlight(request.toMap())
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<FlightReserveResponse>(mvpView) {
                override fun onNext(t: FlightReserveResponse) {
                    mvpView?.hideLoading()
                    val data = t.data ?: return
                    info.departureRequestNumber = data.requestNumber
                    mvpView?.onFlightReserved()
                }
            }))
    }
}

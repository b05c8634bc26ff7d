package flight.result

import app.flight.model.FlightInfo
import app.ui.base.presenter.BasePresenter2

interface FlightResultMvpPresenter<V : FlightResultMvpView> : BasePresenter2<V> {
    /** Searches the trip of info; isReturn shows the return leg's flights instead of the outbound. */
    fun search(info: FlightInfo, isReturn: Boolean)

    /** Reserves the chosen flights of info and keeps the reservation number in it. */
    fun reserve(info: FlightInfo)
}

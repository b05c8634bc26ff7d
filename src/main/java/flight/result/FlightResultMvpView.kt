package flight.result

import app.flight.model.FlightModel
import app.ui.base.fragment.MvpView

/** The flight list screen: the offered flights of one leg, then the reservation's outcome. */
interface FlightResultMvpView : MvpView {
    fun showFlights(flights: ArrayList<FlightModel>)
    fun onFlightReserved()
}

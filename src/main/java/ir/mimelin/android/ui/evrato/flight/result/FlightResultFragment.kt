/*
 * Lists one button per flight for a single leg, taken from the presenter's search over the
 * FlightInfo in the arguments and the isReturn flag. A chosen flight is stored on that info object
 * as the departure or the return flight. The outbound pick of a round trip asks FlightActivity to
 * open the return list. Any other pick asks the presenter to reserve, and onFlightReserved then
 * asks FlightActivity to open the passengers page.
 */
package ir.mimelin.android.ui.evrato.flight.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.bills.type.TripType
import app.flight.model.FlightInfo
import app.flight.model.FlightModel
import app.ui.base.fragment.BaseFragment
import flight.result.FlightResultMvpPresenter
import flight.result.FlightResultMvpView
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.FlightActivity

/**
 * The flights of one leg. Picking an outbound flight of a round trip opens the return leg's list;
 * picking the last leg's flight reserves the trip and opens the passengers page.
 */
class FlightResultFragment : BaseFragment(), FlightResultMvpView {
    lateinit var presenter: FlightResultMvpPresenter<FlightResultMvpView>
    private lateinit var list: LinearLayout
    private val info by lazy { requireArguments().getSerializable(ARG_INFO) as FlightInfo }
    /**
     * A missing flag reads as false, so this list is the outbound leg by default.
     */
    private val isReturn by lazy { requireArguments().getBoolean(ARG_RETURN) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun initViews(view: View) {
        presenter.attachView(this)
        refresh()
    }

    fun refresh() {
        // Cleared first because showFlights appends, so a new search does not add to the old rows.
        list.removeAllViews()
        presenter.search(info, isReturn)
    }

    override fun showFlights(flights: ArrayList<FlightModel>) {
        for (flight in flights) {
            list.addView(Button(list.context).apply {
                // A missing departure time shows as empty and a missing adult fare as 0.
                text = getString(R.string.flight_item, flight.departureTime ?: "", flight.fareInfo?.adultFare ?: 0)
                setOnClickListener { choose(flight) }
            })
        }
    }

    private fun choose(flight: FlightModel) {
        // One way: the departure is set, then reserved. Round trip, outbound: the departure is set
        // and the return list opens without reserving. Round trip, return list: the return is set,
        // then reserved with both flights set.
        if (isReturn) {
            info.returnFlightModel = flight
        } else {
            info.departureFlightModel = flight
            if (info.tripType == TripType.ROUND_TRIP) {
                (activity as FlightActivity).openReturnResult()
                return
            }
        }
        presenter.reserve(info)
    }

    override fun onFlightReserved() {
        (activity as FlightActivity).openPassengerInfo()
    }

    override fun onDestroyView() {
        // Paired with attachView in initViews.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INFO = "info"
        private const val ARG_RETURN = "isReturn"

        /** The info object is shared with the activity, so the choices made here reach it. */
        fun newInstance(info: FlightInfo, isOutbound: Boolean = true, isReturn: Boolean = false) = FlightResultFragment().apply {
            // isReturn defaults to false, so newInstance(info) builds the outbound list.
            arguments = Bundle().apply {
                putSerializable(ARG_INFO, info)
                putBoolean("isOutbound", isOutbound)
                putBoolean(ARG_RETURN, isReturn)
            }
        }
    }
}

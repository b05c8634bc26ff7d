package ir.mimelin.android.ui.evrato.flightsearch.cities

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import app.bills.type.TripType
import app.flight.model.Airport
import app.flight.model.Attribute
import app.flight.model.FlightInfo
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.FlightActivity

/**
 * The flight search: origin and destination airports (IATA codes), dates as year-month-day, the
 * trip type and the passenger counts; search fills the activity's FlightInfo and opens the results.
 */
class CitiesFragment : BaseFragment() {
    private lateinit var form: LinearLayout
    private val info by lazy { requireArguments().getSerializable(ARG_INFO) as FlightInfo }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        form = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return form
    }

    private fun field(hint: Int, number: Boolean = false) = EditText(form.context).apply {
        setHint(hint)
        if (number) inputType = InputType.TYPE_CLASS_NUMBER
        form.addView(this)
    }

    override fun initViews(view: View) {
        val origin = field(R.string.flight_origin)
        val destination = field(R.string.flight_destination)
        val departure = field(R.string.flight_departure_date)
        val roundTrip = CheckBox(view.context).apply { setText(R.string.flight_round_trip); form.addView(this) }
        val returnDate = field(R.string.flight_return_date)
        val adults = field(R.string.flight_adults, true).apply { setText("1") }
        val children = field(R.string.flight_children, true)
        val infants = field(R.string.flight_infants, true)
        form.addView(Button(view.context).apply {
            setText(R.string.flight_search)
            setOnClickListener {
                val departureDay = date(departure.text.toString())
                val returnDay = date(returnDate.text.toString())
                if (origin.text.isBlank() || destination.text.isBlank() || departureDay == null ||
                    (roundTrip.isChecked && returnDay == null)) {
                    showMessage(getString(R.string.flight_search_incomplete))
                    return@setOnClickListener
                }
                info.origin = airport(origin.text.toString())
                info.destination = airport(destination.text.toString())
                info.tripType = if (roundTrip.isChecked) TripType.ROUND_TRIP else TripType.ONE_WAY
                info.departureDate = departureDay
                info.returnDate = if (roundTrip.isChecked) returnDay else null
                passengers(info.adultPassengers, adults.text.toString())
                passengers(info.childPassengers, children.text.toString())
                passengers(info.infantPassengers, infants.text.toString())
                (activity as FlightActivity).openOutboundResult()
            }
        })
    }

    private fun airport(code: String) = code.trim().uppercase().let { Airport(name = it, iataCode = it, region = it) }

    private fun passengers(list: ArrayList<Attribute>, count: String) {
        list.clear()
        repeat(count.toIntOrNull() ?: 0) { list.add(Attribute()) }
    }

    /** "1403-5-2" → the day; anything else → null. */
    private fun date(text: String): FlightInfo.FlightDate? {
        val parts = text.trim().split("-").map { it.toIntOrNull() ?: return null }
        if (parts.size != 3) return null
        return FlightInfo.FlightDate().apply { year = parts[0]; month = parts[1]; day = parts[2] }
    }

    companion object {
        private const val ARG_INFO = "info"

        fun newInstance(info: FlightInfo) = CitiesFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
        }
    }
}

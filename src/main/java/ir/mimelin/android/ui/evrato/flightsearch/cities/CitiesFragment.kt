package ir.mimelin.android.ui.evrato.flightsearch.cities

import android.app.Activity
import android.content.Intent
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
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity

/**
 * The flight search: origin and destination airports (picked in CitiesListActivity), dates as year-month-day, the
 * trip type and the passenger counts; search fills the activity's FlightInfo and opens the results.
 */
class CitiesFragment : BaseFragment() {
    private lateinit var form: LinearLayout
    private val pickers = arrayOfNulls<Button>(2)
    private val airports = arrayOfNulls<Airport>(2)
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
        listOf(R.string.flight_origin, R.string.flight_destination).forEachIndexed { request, hint ->
            pickers[request] = Button(view.context).apply {
                setHint(hint)
                setOnClickListener { this@CitiesFragment.startActivityForResult(Intent(context, CitiesListActivity::class.java), request) }
                form.addView(this)
            }
        }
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
                if (airports[0] == null || airports[1] == null || departureDay == null ||
                    (roundTrip.isChecked && returnDay == null)) {
                    showMessage(getString(R.string.flight_search_incomplete))
                    return@setOnClickListener
                }
                info.origin = airports[0]
                info.destination = airports[1]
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

    /** The picked origin (request 0) or destination (request 1). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val airport = data?.getSerializableExtra(CitiesListActivity.EXTRA_AIRPORT) as? Airport
        if (resultCode == Activity.RESULT_OK && airport != null && requestCode in airports.indices) {
            airports[requestCode] = airport
            pickers[requestCode]?.text = airport.region
        }
    }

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

package ir.mimelin.android.ui.evrato.flightsearch.cities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.bills.type.TripType
import app.evrato.flight.di.cities.view.CitiesMvpView
import app.evrato.flight.di.cities.view.CitiesPresenter
import app.flight.model.Airport
import app.flight.model.Attribute
import app.flight.model.FlightInfo
import app.ui.base.fragment.BaseFragment
import e.d.a.e.b
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.FlightActivity
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity
import ir.mimelin.android.widget.TripTypeView
import java.util.Calendar

/**
 * The flight search: origin and destination airports (picked in CitiesListActivity, or a recent
 * search's origin), the trip type, the dates from the date picker (the return not before the
 * departure) and the passenger counts (at least one adult); search fills the activity's FlightInfo
 * and opens the results. What was picked stays with the page when the user comes back to it.
 */
class CitiesFragment : BaseFragment(), b {
    lateinit var presenter: CitiesPresenter<CitiesMvpView>
    private lateinit var form: LinearLayout
    private val pickers = arrayOfNulls<Button>(2)
    private val airports = arrayOfNulls<Airport>(2)
    private val dateRows = arrayOfNulls<Button>(2)
    /** The picked departure and return days: the Persian day the search sends, the calendar day the picker bounds. */
    private val days = arrayOfNulls<FlightInfo.FlightDate>(2)
    private val calendars = arrayOfNulls<Calendar>(2)
    private var tripType = TripType.ONE_WAY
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
                text = airports[request]?.region
                setOnClickListener { this@CitiesFragment.startActivityForResult(Intent(context, CitiesListActivity::class.java), request) }
                form.addView(this)
            }
        }
        form.addView(TripTypeView(view.context).apply {
            setState(tripType, false)
            setOnClickListener {
                toggleState()
                tripType = currentState
                showDates()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        listOf(R.string.flight_departure_date, R.string.flight_return_date).forEachIndexed { leg, hint ->
            dateRows[leg] = Button(view.context).apply {
                setHint(hint)
                setOnClickListener { pickDate(leg) }
                form.addView(this)
            }
        }
        showDates()
        val adults = field(R.string.flight_adults, true).apply { setText("1") }
        val children = field(R.string.flight_children, true)
        val infants = field(R.string.flight_infants, true)
        form.addView(Button(view.context).apply {
            setText(R.string.flight_search)
            setOnClickListener {
                val counts = listOf(adults, children, infants).map { it.text.toString().ifEmpty { "0" }.toIntOrNull() ?: -1 }
                if (airports[0] == null || airports[1] == null || days[0] == null || (tripType == TripType.ROUND_TRIP && days[1] == null)) {
                    showMessage(getString(R.string.flight_search_incomplete))
                    return@setOnClickListener
                }
                if (counts[0] < 1 || counts.any { it < 0 }) {
                    showMessage(getString(R.string.flight_adult_required))
                    return@setOnClickListener
                }
                info.origin = airports[0]
                info.destination = airports[1]
                info.tripType = tripType
                info.departureDate = days[0]
                info.returnDate = if (tripType == TripType.ROUND_TRIP) days[1] else null
                listOf(info.adultPassengers, info.childPassengers, info.infantPassengers).forEachIndexed { i, list ->
                    list.clear()
                    repeat(counts[i]) { list.add(Attribute()) }
                }
                presenter.saveOrigin(airports[0]!!)
                (activity as FlightActivity).openOutboundResult()
            }
        })
        val recent = presenter.recentOrigins()
        if (recent.isNotEmpty()) form.addView(TextView(view.context).apply { setText(R.string.flight_recent_searches) })
        recent.forEach { airport ->
            form.addView(Button(view.context).apply {
                text = getString(R.string.city_airport, airport.region, airport.name, airport.iataCode)
                setOnClickListener { pick(0, airport) }
            })
        }
    }

    /** The return row shows for a round trip only; each row shows its picked day. */
    private fun showDates() {
        dateRows.forEachIndexed { leg, row -> row?.text = days[leg]?.isoDate }
        dateRows[1]?.visibility = if (tripType == TripType.ROUND_TRIP) View.VISIBLE else View.GONE
    }

    /** Departure from today, the return from the departure day, both within a year. */
    private fun pickDate(leg: Int) {
        val min = (if (leg == 1) calendars[0] else null)?.clone() as? Calendar ?: Calendar.getInstance()
        val max = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        e.d.a.a.a_2().g(leg + 1).h(max).j(min).e(true).l(true).k(true).d(this).show(parentFragmentManager, "")
    }

    override fun f0(pickType: Int, gregorianDate: Calendar?, day: Int, month: Int, year: Int) {
        val leg = pickType - 1
        if (leg !in days.indices) return
        days[leg] = FlightInfo.FlightDate().apply { this.year = year; this.month = month; this.day = day }
        calendars[leg] = gregorianDate
        // A departure moved past the return day leaves the return to be picked again.
        if (leg == 0 && calendars[1]?.let { gregorianDate != null && it.before(gregorianDate) } == true) {
            days[1] = null
            calendars[1] = null
        }
        showDates()
    }

    /** The picked origin (request 0) or destination (request 1). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val airport = data?.getSerializableExtra(CitiesListActivity.EXTRA_AIRPORT) as? Airport
        if (resultCode == Activity.RESULT_OK && airport != null && requestCode in airports.indices) pick(requestCode, airport)
    }

    private fun pick(row: Int, airport: Airport) {
        airports[row] = airport
        pickers[row]?.text = airport.region
    }

    companion object {
        private const val ARG_INFO = "info"

        fun newInstance(info: FlightInfo) = CitiesFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
        }
    }
}

/*
 * Reads a FlightInfo from the arguments and flattens its adult, child and infant lists into one
 * ordered slot list, so a row position maps to a kind and an index within that kind's list. Each
 * row starts SelectInformationActivity for its passenger, writes the returned Attribute back into
 * the slot's list and relabels the row. Earlier passengers arrive through showPreviousPassengers
 * and are filtered by kind at click time. The book button checks every name before calling the
 * presenter's book, and onFlightBooked passes the result to showFlightDetail.
 */
package ir.mimelin.android.ui.evrato.flight.passengers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.bills.type.PassengerType
import app.flight.model.Attribute
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import app.flight.model.PassengerResponse
import app.flight.passengers.di.PassengersInformationMvpPresenter
import app.flight.passengers.di.PassengersInformationMvpView
import app.model.payment.PaymentSetting
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity
import transaction.api.PaymentResponse
import java.io.Serializable

/**
 * One row for each passenger of the search, which opens its details with the passengers of its age
 * group booked before; booking names a passenger still to fill, else hands the payment to
 * BaseActivity's sheet.
 */
class PassengersInformationFragment : BaseFragment(), PassengersInformationMvpView {
    lateinit var fragmentInjector: PassengersInformationMvpPresenter<PassengersInformationMvpView>
    private lateinit var list: LinearLayout
    private val info by lazy { requireArguments().getSerializable(ARG_INFO) as FlightInfo }
    /**
     * For two adults, one child and no infants, positions 0 and 1 are adult indexes 0 and 1, and
     * position 2 is child index 0; rows, edit and onActivityResult all use these positions.
     */
    private val passengers by lazy {
        listOf(PassengerType.ADULT to info.adultPassengers, PassengerType.CHILD to info.childPassengers,
            PassengerType.INFANT to info.infantPassengers).flatMap { (type, list) -> list.indices.map { Slot(type, list, it) } }
    }
    private val rows = ArrayList<Button>()
    /**
     * Filled by showPreviousPassengers; if that reply has not arrived yet, edit sends an empty
     * list.
     */
    private val previous = ArrayList<PassengerResponse>()

    /** What SelectInformationActivity is given about the passenger it edits. */
    class PassengerInfoPayload(val passengerInfo: String?, val index: Int, val reference: String) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun initViews(view: View) {
        fragmentInjector.attachView(this)
        // Requested before the rows are built; the answer may come later, because previous is read
        // only when a row is clicked.
        fragmentInjector.loadPreviousPassengers()
        // Each passenger gets its reference set before its row is made, so the reference is
        // already on the Attribute when edit sends it.
        passengers.forEachIndexed { position, slot ->
            slot.list[slot.index].reference = slot.reference
            // The listener captures the row's position, which is the same index used in rows and
            // passengers.
            rows.add(Button(view.context).apply { setOnClickListener { edit(position) } })
            list.addView(rows[position])
            showRow(position)
        }
        list.addView(Button(view.context).apply {
            setText(R.string.flight_book)
            setOnClickListener {
                // Both names must be non-empty. The first failing slot in row order is named in
                // the message, numbered from 1: the second child shows as child 2.
                val missing = passengers.firstOrNull { it.passenger.firstName.isEmpty() || it.passenger.lastName.isEmpty() }
                if (missing == null) fragmentInjector.book(info)
                else showMessage(getString(R.string.flight_passenger_missing, getString(R.string.passenger_info_title, label(missing.type), missing.index + 1)))
            }
        })
    }

    /** One passenger of the search: its kind, the list that holds it and its place there. */
    private class Slot(val type: PassengerType, val list: ArrayList<Attribute>, val index: Int) {
        /**
         * Read through the list on each access, so a passenger replaced in onActivityResult is
         * seen at once.
         */
        val passenger get() = list[index]
        /**
         * The kind's value, a dash and the index within that kind; the third adult gets index 2.
         */
        val reference get() = "${type.value}-$index"
    }

    /**
     * Used as a value, so the when must cover every PassengerType.
     */
    private fun label(type: PassengerType) = getString(when (type) {
        PassengerType.ADULT -> R.string.flight_adults
        PassengerType.CHILD -> R.string.flight_children
        PassengerType.INFANT -> R.string.flight_infants
    })

    private fun showRow(position: Int) {
        val slot = passengers[position]
        // Only the first name decides the label: the numbered title shows until it is set, then
        // the full name.
        rows[position].text = if (slot.passenger.firstName.isEmpty()) getString(R.string.passenger_info_title, label(slot.type), slot.index + 1)
        else "${slot.passenger.firstName} ${slot.passenger.lastName}"
    }

    /** SelectInformationActivity edits the passenger and hands it back with its position. */
    private fun edit(position: Int) {
        val slot = passengers[position]
        // The position travels with the request so the result can be routed back to its row;
        // previous is narrowed to passengers whose type matches this slot's kind value.
        startActivityForResult(Intent(requireContext(), SelectInformationActivity::class.java)
            .putExtra("passenger", slot.passenger)
            .putExtra("info", PassengerInfoPayload(label(slot.type), slot.index, slot.reference))
            .putExtra("position", position)
            .putExtra("previous", ArrayList(previous.filter { it.passengerType == slot.type.value })), REQUEST_PASSENGER)
    }

    override fun showPreviousPassengers(passengers: ArrayList<PassengerResponse>) {
        previous.clear()
        // Replaced, not appended, so a repeated reply does not double the list.
        previous.addAll(passengers)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val passenger = data?.getSerializableExtra("passenger") as? Attribute
        // A missing intent or extra leaves passenger null and position -1; both fail the check
        // below, and nothing changes.
        val position = data?.getIntExtra("position", -1) ?: -1
        if (requestCode == REQUEST_PASSENGER && resultCode == Activity.RESULT_OK && passenger != null && position in passengers.indices) {
            // Written into the list the slot holds, the one taken from info, so the later book
            // call sees the edited passenger.
            passengers[position].let { it.list[it.index] = passenger }
            showRow(position)
        }
    }

    override fun onFlightBooked(request: BookingRequest, result: PaymentResponse) {
        // The booking request and result go on with the same info and a new default
        // PaymentSetting.
        showFlightDetail(request, info, result, PaymentSetting())
    }

    override fun onDestroyView() {
        // Paired with attachView in initViews, so the presenter holds no view after it is
        // destroyed.
        fragmentInjector.detachView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INFO = "info"
        /**
         * The only request code this fragment sends; onActivityResult checks it.
         */
        private const val REQUEST_PASSENGER = 1

        /**
         * The FlightInfo goes in as a Serializable argument and is read lazily by info.
         */
        fun newInstance(info: FlightInfo) = PassengersInformationFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
        }
    }
}

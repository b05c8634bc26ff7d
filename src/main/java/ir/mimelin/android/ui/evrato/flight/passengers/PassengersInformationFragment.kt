package ir.mimelin.android.ui.evrato.flight.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import app.bills.type.PassengerType
import app.flight.model.Attribute
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import app.flight.passengers.di.PassengersInformationMvpPresenter
import app.flight.passengers.di.PassengersInformationMvpView
import app.model.payment.PaymentSetting
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import transaction.api.PaymentResponse
import java.io.Serializable

/** One name row for each passenger of the search; booking hands the payment to BaseActivity's sheet. */
class PassengersInformationFragment : BaseFragment(), PassengersInformationMvpView {
    lateinit var fragmentInjector: PassengersInformationMvpPresenter<PassengersInformationMvpView>
    private lateinit var list: LinearLayout
    private val info by lazy { requireArguments().getSerializable(ARG_INFO) as FlightInfo }

    /** What SelectInformationActivity is given about the passenger it edits. */
    class PassengerInfoPayload(val passengerInfo: String?, val index: Int, val reference: String) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun initViews(view: View) {
        fragmentInjector.attachView(this)
        val rows = listOf(PassengerType.ADULT to info.adultPassengers, PassengerType.CHILD to info.childPassengers,
            PassengerType.INFANT to info.infantPassengers).flatMap { (type, passengers) ->
            passengers.mapIndexed { index, passenger -> nameRow(type, index, passenger) }
        }
        list.addView(Button(view.context).apply {
            setText(R.string.flight_book)
            setOnClickListener {
                if (rows.all { it() }) fragmentInjector.book(info)
            }
        })
    }

    /** A first and last name field; the returned check copies them into the passenger when both are filled. */
    private fun nameRow(type: PassengerType, index: Int, passenger: Attribute): () -> Boolean {
        val first = EditText(list.context).apply { hint = getString(R.string.passenger_first_name, index + 1) }
        val last = EditText(list.context).apply { hint = getString(R.string.passenger_last_name, index + 1) }
        list.addView(first)
        list.addView(last)
        return {
            passenger.firstName = first.text.toString().trim()
            passenger.lastName = last.text.toString().trim()
            passenger.reference = "${type.value}-$index"
            passenger.firstName.isNotEmpty() && passenger.lastName.isNotEmpty()
        }
    }

    override fun onFlightBooked(request: BookingRequest, result: PaymentResponse) {
        showFlightDetail(request, info, result, PaymentSetting())
    }

    override fun onDestroyView() {
        fragmentInjector.detachView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INFO = "info"

        fun newInstance(info: FlightInfo) = PassengersInformationFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
        }
    }
}

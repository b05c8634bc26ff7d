package ir.mimelin.android.ui.evrato.flight.refund.list_of_person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.flight.model.RefundResponse
import app.flight.refund.listofperson.ListOfPersonFragmentArgs
import app.flight.refund.listofperson.ListOfPersonFragmentDirections
import app.flight.refund.listofperson.ListOfPersonMvpPresenter
import app.flight.refund.listofperson.ListOfPersonMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.flight.PersonId

/** The leg's passengers by name with the fare and the penalty each one's refund costs, and the totals; the checked ones go on. */
class ListOfPersonFragment : BaseFragment(), ListOfPersonMvpView {
    lateinit var fragmentInjector: ListOfPersonMvpPresenter<ListOfPersonMvpView>
    private lateinit var root: LinearLayout
    private lateinit var args: ListOfPersonFragmentArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return root
    }

    override fun initViews(view: View) {
        args = ListOfPersonFragmentArgs.fromBundle(requireArguments())
        fragmentInjector.attachView(this)
        fragmentInjector.loadPenalty(args.identifier, args.tripType, args.reason)
    }

    override fun showPenalty(penalty: RefundResponse.RefundData) {
        val boxes = penalty.penaltyPassengers.map { passenger ->
            CheckBox(root.context).apply {
                text = getString(R.string.refund_passenger_penalty, "${passenger.passengerInfo?.firstName} ${passenger.passengerInfo?.lastName}",
                    passenger.totalAmount, passenger.penaltyAmount)
                tag = passenger.travelerRefNumber
                root.addView(this)
            }
        }
        root.addView(TextView(root.context).apply { text = getString(R.string.refund_totals, penalty.totalPayAmount, penalty.totalPenaltyAmount) })
        root.addView(Button(root.context).apply {
            setText(R.string.refund_next)
            setOnClickListener {
                val chosen = ArrayList(boxes.filter { it.isChecked }.map { it.tag as String })
                if (chosen.isEmpty()) return@setOnClickListener
                NavHostFragment.findNavController(this@ListOfPersonFragment).navigate(
                    ListOfPersonFragmentDirections.actionToPayWayFragment(args.identifier, args.tripType, args.reason, PersonId(chosen))
                )
            }
        })
    }

    override fun onDestroyView() {
        fragmentInjector.detachView()
        super.onDestroyView()
    }
}

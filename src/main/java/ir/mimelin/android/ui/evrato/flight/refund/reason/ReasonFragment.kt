/*
 * Offers one button per reason. A click navigates to the passenger list step with the identifier
 * and trip type from the arguments, plus the chosen reason string, personal or cancelled. Nothing
 * is sent from this step; the reason travels only as a navigation argument.
 */
package ir.mimelin.android.ui.evrato.flight.refund.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.fragment.BaseFragment
import flight.refund.reason.ReasonFragmentArgs
import flight.refund.reason.ReasonFragmentDirections
import flight.refund.reason.ReasonMvpPresenter
import ir.mimelin.android.R

/** The refund's reason: the passenger's own (penalty applies) or the airline's cancellation. */
class ReasonFragment : BaseFragment() {
    lateinit var presenter: ReasonMvpPresenter<Any>
    private lateinit var root: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return root
    }

    override fun initViews(view: View) {
        val args = ReasonFragmentArgs.fromBundle(requireArguments())
        // The reason string is passed on unchanged: ListOfPersonFragment sends it to loadPenalty,
        // and PayWayFragment later sends it to refund.
        for ((reason, title) in listOf("personal" to R.string.refund_reason_personal, "cancelled" to R.string.refund_reason_cancelled)) {
            root.addView(Button(view.context).apply {
                setText(title)
                setOnClickListener {
                    NavHostFragment.findNavController(this@ReasonFragment).navigate(
                        ReasonFragmentDirections.ActionReasonToListOfPerson(args.identifier, args.tripType, reason)
                    )
                }
            })
        }
    }
}

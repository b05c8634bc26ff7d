/*
 * Offers two buttons. Each sends its way value, wallet or card, to the presenter's refund, along
 * with the identifier, trip type, reason and chosen passengers from the arguments. When the
 * presenter reports the refund registered, its message is shown and the navigation controller
 * moves to the result step. The presenter is attached in initViews and detached in onDestroyView.
 */
package ir.mimelin.android.ui.evrato.flight.refund.pay_way

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.flight.refund.payway.PayWayFragmentArgs
import app.flight.refund.payway.PayWayMvpPresenter
import app.flight.refund.payway.PayWayMvpView
import app.ui.base.fragment.BaseFragment
import flight.refund.result.ResultRefundFragmentDirections
import ir.mimelin.android.R

/** How the refund is paid back: to the wallet or to the bank card. */
class PayWayFragment : BaseFragment(), PayWayMvpView {
    lateinit var fragmentInjector: PayWayMvpPresenter<PayWayMvpView>
    private lateinit var root: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return root
    }

    override fun initViews(view: View) {
        // Read once; the click listeners capture these arguments.
        val args = PayWayFragmentArgs.fromBundle(requireArguments())
        fragmentInjector.attachView(this)
        // The way strings are what the presenter receives; the string resources only label the
        // buttons.
        for ((way, title) in listOf("wallet" to R.string.refund_to_wallet, "card" to R.string.refund_to_card)) {
            root.addView(Button(view.context).apply {
                setText(title)
                setOnClickListener { fragmentInjector.refund(args.identifier, args.tripType, args.reason, way, args.personId) }
            })
        }
    }

    override fun onRefundRegistered(message: String) {
        showMessage(message)
        // Runs after the message is shown, so the message comes first and then the result step.
        NavHostFragment.findNavController(this).navigate(ResultRefundFragmentDirections.actionToRefundResult())
    }

    override fun onDestroyView() {
        fragmentInjector.detachView()
        super.onDestroyView()
    }
}

/*
 * Shows a fixed message and a close button. Closing finishes the host activity, which ends the
 * whole refund flow at once instead of stepping back through the earlier pages.
 */
package ir.mimelin.android.ui.evrato.flight.refund.result_of_refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.fragment.BaseFragment
import flight.refund.result.ResultRefundMvpPresenter
import ir.mimelin.android.R

/** The refund is registered; closing ends the refund screen. */
class ResultRefundFragment : BaseFragment() {
    lateinit var presenter: ResultRefundMvpPresenter<Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * The cast relies on view being the LinearLayout from onCreateView; after it, view is
     * smart-cast for the second addView.
     */
    override fun initViews(view: View) {
        (view as LinearLayout).addView(TextView(view.context).apply { setText(R.string.refund_registered) })
        view.addView(Button(view.context).apply {
            setText(R.string.refund_close)
            // The safe call does nothing if the fragment is no longer attached.
            setOnClickListener { activity?.finish() }
        })
    }
}

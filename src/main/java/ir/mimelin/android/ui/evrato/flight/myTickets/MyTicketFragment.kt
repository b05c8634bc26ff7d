/*
 * Shows a title, then one button per ticket that the host RefundActivity's objectInjector hands to
 * the loadTickets callback, each labelled with the ticket's title. A click passes that ticket to
 * the host's showTransactionDialog. The list is created in onCreateView and filled in initViews,
 * so initViews must run after the view exists.
 */
package ir.mimelin.android.ui.evrato.flight.myTickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.evrato.flight.di.ticket.TicketFragment
import app.evrato.flight.di.ticket.TicketFragmentInjector
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity

/** The user's flight tickets; a tap hands the ticket to BaseActivity, which opens the reason step. */
class MyTicketFragment : BaseFragment() {
    lateinit var fragmentInjector: TicketFragmentInjector<TicketFragment>
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun initViews(view: View) {
        list.addView(TextView(view.context).apply { setText(R.string.my_tickets) })
        // The fragment must be hosted by RefundActivity; the cast throws otherwise.
        val host = activity as RefundActivity
        host.objectInjector.loadTickets { tickets ->
            for (ticket in tickets) {
                // Buttons are appended, not replaced, so each call of the callback adds its
                // tickets below the rows already shown.
                list.addView(Button(view.context).apply {
                    text = ticket.title
                    setOnClickListener { host.showTransactionDialog(ticket) }
                })
            }
        }
    }
}

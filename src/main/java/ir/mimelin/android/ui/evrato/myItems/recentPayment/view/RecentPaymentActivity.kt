/*
 * Fetches the first page of the user's transactions through the shared ServerCalls helper. It adds
 * one text row per transaction into the host's profile_host container. Tapping a row hands that
 * transaction to showTransactionResult.
 */
package ir.mimelin.android.ui.evrato.myItems.recentPayment.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCallsActivity

/**
 * The user's recent payments: the latest transactions (transaction, first page), each row opening
 * its result.
 */
class RecentPaymentActivity : ServerCallsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // By this point the content view must already hold profile_host; the !! throws if it does
        // not.
        findViewById<ViewGroup>(R.id.profile_host)!!.addView(list)
        // No filters are sent. On failure, ServerCalls shows a toast and this callback never runs,
        // so the list stays blank with no placeholder row.
        calls.run(this, { getTransactions(emptyMap(), 1) }) { response ->
            response.data?.transactions.orEmpty().forEach { transaction ->
                list.addView(TextView(this).apply {
                    // A price that is not a whole number shows as 0; otherwise the rials are
                    // divided by 10, so 125000 shows as 12500.
                    text = getString(R.string.recent_payment_row, transaction.title, transaction.date.orEmpty(),
                        (transaction.priceRial.toLongOrNull() ?: 0L) / 10)
                    setOnClickListener { showTransactionResult(transaction) }
                })
            }
            // Fires when the answer had no transactions.
            if (list.childCount == 0) list.addView(TextView(this).apply { setText(R.string.no_payments) })
        }
    }
}

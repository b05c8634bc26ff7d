/*
 * Builds its layout every time show runs, so any items and transaction set before show appear. The
 * same rows view is moved into each new layout rather than rebuilt.
 */
package ir.mimelin.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction

/**
 * A transaction's detail rows in a list, with a share button that hands the transaction's text
 * to the listener's clipboard.
 */
class DialogCallbacks(context: Context) : Dialog(context) {

    private val rows = DetailRows(context)
    private var transaction: Transaction? = null
    /**
     * Stored as Any, so the share button acts only when the listener also implements
     * ShareSheet.ShareListener; a transaction with null text shares nothing.
     */
    private var listener: Any? = null

    /**
     * Appends to the rows already there; calling it again adds more rows rather than replacing
     * them.
     */
    fun setItems(items: List<DetailRows.DetailRow>) = items.forEach { rows.addRow(it) }
    fun setTransaction(transaction: Transaction?) { this.transaction = transaction }
    fun setSelectionListener(listener: SelectionSheet.SelectionListener) { this.listener = listener }

    override fun show() {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            (rows.parent as? ViewGroup)?.removeView(rows)
            addView(rows)
            addView(Button(context).apply {
                setText(R.string.share)
                setOnClickListener { dismiss(); transaction?.text?.let { (listener as? ShareSheet.ShareListener)?.copyToClipboard(it) } }
            })
        })
        super.show()
    }
}

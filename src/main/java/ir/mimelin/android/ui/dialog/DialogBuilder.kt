/*
 * Lays out a title, a DetailRows list and one confirm button, built in code. addRow appends to the
 * live list, so rows can be added before or after show. The button closes the dialog before
 * telling the listener; if none is set, it only closes.
 */
package ir.mimelin.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ir.mimelin.android.R

/** A titled list of detail rows with one action button, which the listener hears. */
class DialogBuilder(context: Context) : Dialog(context) {

    interface ActionListener {
        fun onAction()
    }

    private val titleView = TextView(context).apply { textSize = 18f }
    private val rows = DetailRows(context)
    private var listener: ActionListener? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(titleView)
            addView(rows)
            addView(Button(context).apply { setText(R.string.confirm); setOnClickListener { dismiss(); listener?.onAction() } })
        })
    }

    /**
     * Overridden so the text goes into the layout's own title view instead of the window title.
     */
    override fun setTitle(title: CharSequence?) { titleView.text = title }
    fun setActionListener(listener: ActionListener) { this.listener = listener }
    fun addRow(row: DetailRows.DetailRow) = rows.addRow(row)
}

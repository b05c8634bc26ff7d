/*
 * Builds a single share button only when showSheet runs, then shows the dialog. A click dismisses
 * the dialog and notifies the listener, if one is set.
 */
package ir.mimelin.android.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import ir.mimelin.android.R

/** Offers the share options; the listener hears when the user applies one. */
class OptionsSheet(context: Context) : Dialog(context) {

    interface OptionListener {
        fun onOptionSelected()
    }

    private var listener: OptionListener? = null

    fun setListener(listener: OptionListener) { this.listener = listener }

    /**
     * Content is set here rather than at construction, so calling show directly leaves the dialog
     * empty.
     */
    fun showSheet() {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(Button(context).apply { setText(R.string.share); setOnClickListener { dismiss(); listener?.onOptionSelected() } })
        })
        show()
    }
}

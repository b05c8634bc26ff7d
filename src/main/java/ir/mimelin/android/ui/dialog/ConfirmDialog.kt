/*
 * Lays out a title, a message, a confirm button and a cancel button in one column, built in code.
 * The setters change these views in place, so they work before or after show.
 */
package ir.mimelin.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ir.mimelin.android.R

/** Asks the user to confirm an action; the listener hears only the confirm button. */
class ConfirmDialog(context: Context) : Dialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private val titleView = TextView(context).apply { textSize = 18f }
    private val messageView = TextView(context)
    private val confirmButton = Button(context).apply { setText(R.string.confirm) }
    /**
     * Null until setOnConfirm is called; a later call replaces the earlier listener.
     */
    private var listener: OnConfirmListener? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(titleView)
            addView(messageView)
            addView(confirmButton)
            addView(Button(context).apply { setText(R.string.cancel); setOnClickListener { dismiss() } })
        })
        // The dialog closes before the listener runs; with no listener set, confirming only closes
        // it.
        confirmButton.setOnClickListener { dismiss(); listener?.onConfirm() }
    }

    fun setTitleRes(titleRes: Int) = titleView.setText(titleRes)
    fun setTitleColor(color: Int) = titleView.setTextColor(color)
    fun setButtonColor(color: Int) = confirmButton.setTextColor(color)
    fun setMessage(message: String) { messageView.text = message }
    fun setOnConfirm(listener: OnConfirmListener) { this.listener = listener }
}

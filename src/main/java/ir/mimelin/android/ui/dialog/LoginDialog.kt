/*
 * Builds the prompt text and login button in init, so the dialog is ready once constructed. A
 * click dismisses the dialog and then calls the listener from setListener.
 */
package ir.mimelin.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ir.mimelin.android.R

/** Tells the user to log in first; the login button is handed to the listener. */
class LoginDialog(context: Context) : Dialog(context) {

    interface Listener {
        fun onAction()
    }

    private var listener: Listener? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { setText(R.string.must_login_message) })
            // The listener is read when the click happens, so setListener may be called after
            // construction. With no listener set, the click only dismisses.
            addView(Button(context).apply { setText(R.string.login); setOnClickListener { dismiss(); listener?.onAction() } })
        })
    }

    fun setListener(listener: Listener) { this.listener = listener }
}

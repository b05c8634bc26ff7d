package ir.mimelin.android.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/** An edit field of the app's forms; only its Listener type is named (HSTextInputLayout keeps one). */
class CustomEditText(context: Context) : AppCompatEditText(context) {

    /** Hears an edit field; no code of this program calls a member of it. */
    interface Listener
}

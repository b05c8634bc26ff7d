package ir.mimelin.android.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A field that is picked rather than typed: its title above the chosen value. The screen opens
 * its own picker on a click.
 */
class InputSelectable(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val valueView = TextView(context).apply { textSize = 16f; setPadding(0, 16, 0, 16) }

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = VERTICAL
        isClickable = true
        addView(titleView)
        addView(valueView)
    }

    /** Shows the chosen value. */
    fun setValues(value: String) {
        valueView.text = value
    }

    fun setTextColor(@ColorRes color: Int) {
        valueView.setTextColor(ContextCompat.getColor(context, color))
    }
}

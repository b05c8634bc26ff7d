/*
 * A horizontal icon and label, vertically centred and clickable, that setValues fills in with one
 * call.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/** A toolbar button: an icon and a title, tinted with one colour, with an optional value. */
class FilterItemView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(icon)
        addView(title)
    }

    fun setValues(titleRes: Int, value: String, iconRes: Int, colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        // An empty value shows the title alone; otherwise title and value are joined by a colon,
        // so Date and Today read Date: Today.
        title.text = if (value.isEmpty()) context.getString(titleRes) else "${context.getString(titleRes)}: $value"
        title.setTextColor(color)
        icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        // The same resolved colour tints both the icon and the text.
        icon.setColorFilter(color)
    }
}

/*
 * Stacks badge, icon and title from top to bottom; the badge text is fixed and stays hidden until
 * setBadge(true), and each setter changes only its own view.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util.dpToPxInt
import ir.mimelin.android.R

/** A tile of a showcase row: a tinted icon on a coloured square, its title, and a "new" badge. */
class EvratoRowItemView(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        // CENTER draws the drawable unscaled, padded by 12 dp on each side inside its background
        // colour.
        setPadding(dpToPxInt(12), dpToPxInt(12), dpToPxInt(12), dpToPxInt(12))
    }
    private val title = TextView(context)
    private val badge = TextView(context).apply {
        setText(R.string.badge_new)
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        addView(badge)
        addView(icon)
        addView(title)
    }

    fun setIcon(@DrawableRes res: Int) = icon.setImageResource(res)

    /**
     * setIconColor and setIconBackColor take colour values, while setIconTitleColor takes a colour
     * resource id and resolves it.
     */
    fun setIconColor(@ColorInt color: Int) = icon.setColorFilter(color)

    fun setIconBackColor(@ColorInt color: Int) = icon.setBackgroundColor(color)

    fun setIconTitleColor(@ColorRes color: Int) = title.setTextColor(ContextCompat.getColor(context, color))

    fun setTitle(text: String) {
        title.text = text
    }

    fun setBadge(show: Boolean) {
        // GONE, not INVISIBLE, so a hidden badge takes no space and the icon moves to the top.
        badge.visibility = if (show) VISIBLE else GONE
    }
}

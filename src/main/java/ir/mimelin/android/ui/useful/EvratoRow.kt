/*
 * Stacks a title line over a horizontal strip of equal-width text tiles, one per item; a tap on a
 * tile calls whatever listener is set at tap time with that tile's item.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.evrato.detail.EvratoItem

/**
 * A titled row of tiles; a tap on a tile tells the listener which item it shows.
 */
class EvratoRow(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context).apply { textSize = 16f; compoundDrawablePadding = 16 }
    private val tiles = LinearLayout(context)
    private var listener: ((EvratoItem) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(tiles)
    }

    fun setIcon(@DrawableRes icon: Int) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    fun setTitleColor(@ColorRes color: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Replaces all tiles on each call; width 0 with weight 1 splits the strip evenly, so three
     * items get a third each, less their 8-pixel margins.
     */
    fun setRecyclerItems(items: ArrayList<EvratoItem>) {
        tiles.removeAllViews()
        items.forEach { item ->
            tiles.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setPadding(16, 16, 16, 16)
                setTextColor(item.colorInt)
                setBackgroundColor(item.backgroundColorInt)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.icon, 0, 0)
                // Read at tap time, so the listener may be set before or after the items; with
                // none set the tap does nothing.
                setOnClickListener { listener?.invoke(item) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(8, 8, 8, 8) })
        }
    }

    fun setOnItemClickListener(listener: (EvratoItem) -> Unit) {
        this.listener = listener
    }
}

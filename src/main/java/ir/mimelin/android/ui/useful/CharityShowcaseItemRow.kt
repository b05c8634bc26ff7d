package ir.mimelin.android.ui.useful

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPxInt
import com.bumptech.glide.Glide

/** A charity of the showcase: its logo over its name. */
class CharityShowcaseItemRow(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        orientation = VERTICAL
        addView(icon, LayoutParams(dpToPxInt(48), dpToPxInt(48)))
        addView(title)
    }

    /** Loads the logo at url. */
    fun setIcon(url: String) {
        Glide.with(context).load(url).into(icon)
    }

    fun setTitle(text: String) {
        title.text = text
    }
}

package ir.mimelin.android.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** dp to px on the screen's density. */
fun Int.dpToPx(): Float = toFloat().dpToPx()

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/** The drawable of res, or null for 0. */
fun getDrawableCompat(context: Context, res: Int): Drawable? =
    if (res == 0) null else ContextCompat.getDrawable(context, res)

fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) =
    setPadding(left.dpToPx().toInt(), top.dpToPx().toInt(), right.dpToPx().toInt(), bottom.dpToPx().toInt())

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/** A clickable row's look: the theme's touch feedback as background. */
fun View.setDefaultStyle() {
    val value = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
        setBackgroundResource(value.resourceId)
    }
}

/** A label's text: one line, cut at the end. */
fun TextView.applyTextDefaults() {
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}

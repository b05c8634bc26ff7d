package ir.mimelin.android.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** Density-independent pixels to pixels, on this device's screen. */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.dpToPxInt(): Int = dpToPx().toInt()

fun Context.getColorInt(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun getDrawableCompat(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

fun getBoldTypeface(context: Context): Typeface? = app.core.base.util.getBoldTypeface(context)

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) =
    setPadding(left.dpToPxInt(), top.dpToPxInt(), right.dpToPxInt(), bottom.dpToPxInt())

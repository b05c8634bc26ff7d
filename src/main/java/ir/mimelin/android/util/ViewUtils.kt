package ir.mimelin.android.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat

fun Int.dpToPxInt(): Int = dpToPx().toInt()

fun Context.getColorInt(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun getBoldTypeface(context: Context): Typeface? = app.core.base.util.getBoldTypeface(context)

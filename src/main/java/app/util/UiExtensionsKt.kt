/*
 * Theme, color, status bar, digit and dp helpers; the JvmName copies give Java callers plain
 * static names.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorFromAttr(attr: Int): Int {
    // The TypedArray is recycled once the color is read; 0 comes back when attr holds no color.
    return obtainStyledAttributes(TypedValue().data, intArrayOf(attr)).run {
        getColor(0, 0).also {
            recycle()
        }
    }
}

fun Context.getResourceId(attr: Int): Int {
    return TypedValue().run {
        theme.resolveAttribute(attr, this, true)
        resourceId
    }
}

fun Context.setStatusBarColor(@ColorInt color: Int) {
    // Only an Activity has a window, so other contexts and pre-Lollipop devices are left
    // unchanged.
    if (this is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        window.statusBarColor = color
}

fun String.toEnglishDigits(): String {
    var stringValue: String? = this

    val persianNumbers = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    val arabicNumbers = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')

    // Each pass maps digit i from both scripts to ASCII, so "۱۲٣" becomes "123".
    for (i in 0..9) {
        stringValue = stringValue!!.replace(persianNumbers[i].toString(), i.toString())
        stringValue = stringValue.replace(arabicNumbers[i].toString(), i.toString())
    }
    return stringValue!!
}

fun Context.getColorInt(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Uses the system density and truncates, e.g. 5 dp at density 2.75 gives 13 px.
 */
fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("colorOf")
fun getColorInt(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

/*
 * Converts dp to pixels by the system display density and loads the app's fonts through
 * TypefaceLoader, passing on its nullable result; the JvmName functions give Java callers static
 * forms of the extensions.
 */
package app.core.base.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import app.style.font.TypefaceLoader
import ir.mimelin.android.R

/** dp to px on the screen's density, as a Float for paint and rect sizes. */
fun Int.intDpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Both intDpToPx forms would compile to the same static intDpToPx(int) signature, so this one is
 * renamed for the JVM; e.g. 4 dp at density 2.5 gives 10.0 px.
 */
@JvmName("intDpToPxOf")
fun intDpToPx(dp: Int): Float = dp.intDpToPx()

/** dp to whole px on the screen's density. */
fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun Context.getRegularTypeface(): Typeface? = TypefaceLoader.loadFont(this, R.font.regular)

fun Context.getBoldTypeface(): Typeface? = TypefaceLoader.loadFont(this, R.font.bold)

fun Context.getRegularTypefaceAlt(): Typeface? = TypefaceLoader.loadFont(this, R.font.app_regular)

fun Context.getRegularTypefaceAlt2(): Typeface? = TypefaceLoader.loadFont(this, R.font.iran_yekan_regular)

fun Context.getMediumTypeface(): Typeface? = TypefaceLoader.loadFont(this, R.font.medium)

/**
 * Renamed for the same reason: each extension above already compiles to a static method taking a
 * Context, such as getRegularTypeface(Context).
 */
@JvmName("regularTypefaceOf")
fun getRegularTypeface(context: Context): Typeface? = context.getRegularTypeface()

@JvmName("boldTypefaceOf")
fun getBoldTypeface(context: Context): Typeface? = context.getBoldTypeface()

@JvmName("mediumTypefaceOf")
fun getMediumTypeface(context: Context): Typeface? = context.getMediumTypeface()

fun loadTypeface(context: Context, font: Int): Typeface? = TypefaceLoader.loadFont(context, font)

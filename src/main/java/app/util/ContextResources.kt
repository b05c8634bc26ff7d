/*
 * Shorthand extensions that resolve colour and string resources from a Context, or from a View's
 * context.
 */
package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.stringOf(@StringRes id: Int): String = getString(id)

fun android.view.View.getString(@StringRes id: Int): String = context.getString(id)

/*
 * Resolves a colour resource id to its colour int through ContextCompat.
 */
package ir.mimelin.android.util

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    fun getColorInt(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

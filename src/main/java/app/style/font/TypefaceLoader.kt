/*
 * Loads a font resource; a null context gives null without calling ResourcesCompat.
 */
package app.style.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

internal object TypefaceLoader {
    fun loadFont(context: Context?, fontRes: Int): Typeface? {
        return context?.let { ResourcesCompat.getFont(it, fontRes) }
    }
}

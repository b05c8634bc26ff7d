package app.style.font

import android.content.Context
import android.graphics.Typeface
import d.i.b.d.f_2

internal object TypefaceLoader {
    /**
     * Both context and the result may be null, so callers must handle a missing typeface.
     */
    fun loadFont(context: Context?, fontRes: Int): Typeface? {
        return f_2.b(context, fontRes)
    }
}

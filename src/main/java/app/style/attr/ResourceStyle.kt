/*
 * Wraps a style resource: resolve reads the requested attributes from styleRes into a TypedStyle.
 */
package app.style.attr

import android.annotation.SuppressLint
import android.content.Context
import app.style.value.StyleValues
import app.style.value.TypedStyle

data class ResourceStyle(val styleRes: Int, var name: String? = null) : StyleSource {

    override val resolvable = true

    /**
     * The TypedArray is not recycled here; the returned TypedStyle's recycle() releases it.
     */
    @SuppressLint("Recycle")
    override fun resolve(context: Context, attrs: IntArray): StyleValues {
        val typedArray = context.obtainStyledAttributes(styleRes, attrs)
        return TypedStyle(context, typedArray)
    }
}

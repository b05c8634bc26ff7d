/*
 * Contract for anything that turns attribute ids into StyleValues.
 */
package app.style.attr

import android.content.Context
import app.style.value.StyleValues

interface StyleSource {
    val resolvable: Boolean

    fun resolve(context: Context, attrs: IntArray): StyleValues
}

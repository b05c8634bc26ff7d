/*
 * Abstract view of styled attribute values read by index, implemented by TypedStyle. isIgnored
 * lets implementations treat the Paris placeholder resources as missing values rather than real
 * ones.
 */
package app.style.value

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.airbnb.paris.R

abstract class StyleValues {
    /**
     * Checks the raw resource id against ignoredIds; 0, which is never a valid resource id, is not
     * in the set and gives false.
     */
    fun isIgnored(resId: Int): Boolean {
        return ignoredIds.contains(resId)
    }

    abstract fun getBoolean(index: Int): Boolean
    abstract fun getColorStateList(index: Int): ColorStateList?
    abstract fun getDrawable(index: Int): Drawable?
    abstract fun hasValue(index: Int): Boolean
    abstract fun getDimensionPixelSize(index: Int): Int
    abstract fun getFloat(index: Int): Float
    abstract fun getInt(index: Int): Int
    abstract fun getLayoutDimension(index: Int): Int
    abstract fun getResourceId(index: Int): Int
    abstract fun getText(index: Int): CharSequence?

    abstract fun recycle()

    companion object {
        // Placeholder resources whose use is read as "no value".
        val ignoredIds = setOf(
                R.anim.null_,
                R.array.null_,
                R.color.null_,
                R.drawable.null_,
                com.airbnb.paris.R.font.null_,
                R.string.null_
        )
    }
}

/*
 * Adapts a TypedArray to StyleValues. Reference getters return null or 0 when isIgnoredAttr finds
 * a placeholder; the others pass fallbacks of false, -1 or -1.0f. The instance owns the array
 * until recycle.
 */
package app.style.value

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

class TypedStyle(context: Context, private val typedArray: TypedArray) : StyleValues() {
    override fun getBoolean(index: Int): Boolean {
        return typedArray.getBoolean(index, false)
    }

    override fun getColorStateList(index: Int): ColorStateList? {
        return if (isIgnoredAttr(index)) null else typedArray.getColorStateList(index)
    }

    override fun getDimensionPixelSize(index: Int): Int {
        return typedArray.getDimensionPixelSize(index, -1)
    }

    override fun getDrawable(index: Int): Drawable? {
        return if (isIgnoredAttr(index)) null else typedArray.getDrawable(index)
    }

    override fun getFloat(index: Int): Float {
        return typedArray.getFloat(index, -1.0f)
    }

    override fun getInt(index: Int): Int {
        return typedArray.getInt(index, -1)
    }

    override fun getLayoutDimension(index: Int): Int {
        // The -1 fallback equals MATCH_PARENT, so only hasValue tells an absent attribute from
        // match_parent.
        return typedArray.getLayoutDimension(index, -1)
    }

    override fun getResourceId(index: Int): Int {
        // Returns 0 for a placeholder, the value TypedArray gives for no resource, so callers see
        // both as absent.
        return if (isIgnoredAttr(index)) 0 else typedArray.getResourceId(index, 0)
    }

    override fun getText(index: Int): CharSequence? {
        return if (isIgnoredAttr(index)) null else typedArray.getText(index)
    }

    override fun hasValue(index: Int): Boolean {
        return typedArray.hasValue(index)
    }

    override fun recycle() {
        typedArray.recycle()
    }


    // True when the attribute points at one of the placeholder "null_" resources.
    fun isIgnoredAttr(index: Int): Boolean {
        // The 0 fallback is not in ignoredIds, so attributes holding no resource reference report
        // false.
        val resId = typedArray.getResourceId(index, 0)
        return isIgnored(resId)
    }
}

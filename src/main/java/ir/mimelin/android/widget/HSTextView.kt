package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * A text view made in code from a font or text-appearance resource (textStyle), a size in sp and a
 * colour resource (textAlignment; any other resource leaves the theme's colour).
 */
@SuppressLint("ViewConstructor")
open class HSTextView(context: Context, textStyle: Int, textSize: Float, textAlignment: Int) :
    AppCompatTextView(context) {

    init {
        when (resources.getResourceTypeName(textStyle)) {
            "font" -> typeface = ResourcesCompat.getFont(context, textStyle)
            "style" -> TextViewCompat.setTextAppearance(this, textStyle)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (resources.getResourceTypeName(textAlignment) == "color") {
            setTextColor(ContextCompat.getColor(context, textAlignment))
        }
    }
}

package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.HtmlTextUtils

/**
 * A profit figure in toman, shown as a formatted price.
 */
class ProfitItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var value: Long = 0
        set(value) {
            field = value
            text = HtmlTextUtils.formatPrice(value.toString())
        }
}

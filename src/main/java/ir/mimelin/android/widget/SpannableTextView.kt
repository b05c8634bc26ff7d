package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * Shows a styled main text: the text given to setMainText is read as HTML into spans.
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setMainText(mainText: String) {
        text = HtmlCompat.fromHtml(mainText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

package ir.mimelin.android.widget

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.base.util.getBoldTypeface
import app.util.getColorInt
import ir.mimelin.android.R

/**
 * Shows at most MAX_VISIBLE_LENGTH characters followed by a clickable "more" label. Clicking
 * switches to the full text with a "less" label, and back.
 */
class MyExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var expanded: Boolean = false
    private var spanStart: Int = 0
    private var spanEnd: Int = 0
    private var mainText: String = ""
    private var displayText: String? = null
    private val initialGravity: Int
    private val spanColor: Int
    private val moreLabel: String

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyExpandableTextView, defStyleAttr, 0)
        mainText = typedArray.getString(R.styleable.MyExpandableTextView_met_text) ?: ""
        spanColor = typedArray.getColor(R.styleable.MyExpandableTextView_met_span_color, context.getColorInt(R.color.btn_bg_blue))
        // -1 means the attribute is unset, and the view keeps its normal gravity.
        initialGravity = typedArray.getInt(R.styleable.MyExpandableTextView_met_gravity, -1)
        // ClickableSpan receives clicks only with LinkMovementMethod installed.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = context.getColorInt(R.color.btn_bg_blue)
        moreLabel = resources.getString(R.string.label_more_nl)
        typedArray.recycle()

        updateText()

    }

    private fun updateText() {
        // An empty text clears any text this view has shown before and returns early.
        if (mainText == "") {
            if (displayText != null) {
                displayText = ""
                text = ""
            }
            return
        }
        // Each line break becomes a space, so the words and a web address on either side stay apart.
        mainText = mainText.replace("\n".toRegex(), " ")
        var result: String
        // Text is cut to 70 characters plus the label, or after a web address that the 70th
        // character falls in; text that the cut reaches the end of is shown whole with no label.
        val url = Patterns.WEB_URL.matcher(mainText)
        var cut = MAX_VISIBLE_LENGTH
        while (url.find()) if (url.start() < MAX_VISIBLE_LENGTH && url.end() > cut) cut = url.end()
        if (mainText.length > cut) {
            if (expanded) {
                // moreLabel is placed on both sides of the label as a marker, so the clickable
                // range can be found below.
                result = mainText + String.format("%s%s%s", moreLabel, resources.getString(R.string.label_less), moreLabel)
            } else {
                val concatText = mainText.substring(0, cut)
                result = concatText + String.format("%s%s%s", moreLabel, resources.getString(R.string.label_more), moreLabel)
            }
        } else {
            result = mainText
        }
        // separate the clickable span
        spanStart = result.indexOf(moreLabel)
        // Offsets are taken on the marked text. Each marker is then replaced by a single space.
        spanEnd = result.lastIndexOf(moreLabel)
        result = result.replace(moreLabel, " ")
        displayText = result
        val span = Spannable.Factory.getInstance().newSpannable(result)
        // Each web address is a link, cut or whole.
        Linkify.addLinks(span, Linkify.WEB_URLS)
        // Short text contains no marker, and indexOf gives -1, so no span is added.
        if (spanStart != -1) {
            // apply click event on a span substring text
            span.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // mainText is untouched, so each click only flips between cut and full text.
                    expanded = !expanded
                    updateText()

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = spanColor
                    ds.typeface = context.getBoldTypeface()
                }

            }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Reapplied on every rebuild, overriding any text colour set from outside.
        setTextColor(context.getColorInt(R.color.text_colorSecondary))
        text = span
        if (initialGravity != -1)
            setGravity(initialGravity)


    }

    fun setMainText(text: String) {
        mainText = text
        updateText()
    }

    fun setOnSpanClickListener(onSpanClickListener: OnSpanClickListener) {
    }

    interface OnSpanClickListener


    companion object {
        const val MAX_VISIBLE_LENGTH = 70
    }
}

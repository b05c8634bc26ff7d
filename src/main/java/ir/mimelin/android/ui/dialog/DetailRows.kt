/*
 * Each addRow records the row in rows and appends a horizontal line built from it at once, so the
 * list and the child views keep the same order. A line is built only once, when its row is added;
 * a DetailRow cannot change afterwards, since every field is a val. shownValue picks the text, and
 * rowView styles the line from the row's flags and resources.
 */
package ir.mimelin.android.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * The title/value rows of the transaction dialogs and invoice sheets, one line each: the title on
 * one side, the value on the other. The screens name a row's parts in several ways (value,
 * description, valueText, the spannable and HTML forms); a row shows the first one given.
 */
class DetailRows(context: Context) : LinearLayout(context) {

    /**
     * The list is public and mutable, but adding to it directly adds no line; only addRow does
     * both.
     */
    val rows = ArrayList<DetailRow>()

    init {
        orientation = VERTICAL
    }

    fun addRow(row: DetailRow) {
        rows.add(row)
        addView(rowView(row))
    }

    private fun rowView(row: DetailRow): View {
        // This padding is in pixels, not dp.
        val line = LinearLayout(context).apply { orientation = HORIZONTAL; setPadding(0, 8, 0, 8) }
        val title = TextView(context).apply {
            text = row.title
            row.titleColor?.let { setTextColor(it) }
            // titleSize is a dimen resource id, and 0 keeps the default size. getDimension already
            // returns pixels, hence COMPLEX_UNIT_PX.
            if (row.titleSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(row.titleSize))
        }
        val value = TextView(context).apply {
            text = row.shownValue()
            gravity = Gravity.END
            // Rows are capped at two lines unless isMultiLine lifts the cap.
            if (!row.isMultiLine) maxLines = 2
            if (row.highlighted) setTextColor(Color.RED)
            // Price, amount and last rows show their value in bold.
            if (row.isPrice || row.isAmount || row.isLast) setTypeface(typeface, Typeface.BOLD)
            (row.fontRes ?: row.valueResId)?.let { font -> try { typeface = ResourcesCompat.getFont(context, font) } catch (e: Exception) {} }
            // Linkify marks links of every kind in the text, and the movement method makes them
            // tappable.
            if (row.linkified) { Linkify.addLinks(this, Linkify.ALL); movementMethod = LinkMovementMethod.getInstance() }
            // A tap copies the shown text to the clipboard, labeled with the row's title; if no
            // clipboard service is found, nothing happens.
            if (row.copies()) setOnClickListener {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText(row.title, text))
            }
        }
        line.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Equal weights with zero widths split the line's width in half between title and value.
        line.addView(value, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        (row.imageRes ?: row.iconRes)?.let { value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, it, 0) }
        return line
    }

    /**
     * Only title is required. shownValue decides which fields feed the value text, and rowView
     * reads the styling fields.
     */
    data class DetailRow(
        val title: String,
        val value: String? = null,
        val description: String? = null,
        val valueText: String? = null,
        val secondaryValue: String? = null,
        val hasSecondaryValue: Boolean = false,
        val isSpannableDescription: Boolean = false,
        val descriptionSpannable: CharSequence? = null,
        val spannableValue: CharSequence? = null,
        val spannedValue: CharSequence? = null,
        val isSpannable: Boolean = false,
        val spannable: CharSequence? = null,
        val isHtml: Boolean = false,
        val valueHtml: CharSequence? = null,
        val htmlConvert: Boolean = false,
        val htmlText: CharSequence? = null,
        val isPrice: Boolean = false,
        val spanAnnotatedString: CharSequence? = null,
        val isAmount: Boolean = false,
        val showRial: Boolean = false,
        val shouldCopyToClipboard: Boolean = false,
        val copyable: Boolean = false,
        val isCopyable: Boolean = false,
        val linkified: Boolean = false,
        val highlighted: Boolean = false,
        val isMultiLine: Boolean = false,
        val isLast: Boolean = false,
        val showBottomDivider: Boolean = false,
        val fontRes: Int? = null,
        val valueResId: Int? = null,
        val imageRes: Int? = null,
        val iconRes: Int? = null,
        val titleColor: Int? = null,
        val titleSize: Int = 0
    ) {
        /** What the row shows: the first value given, the secondary value after it; Rial amounts say so. */
        fun shownValue(): CharSequence {
            // The spannable and HTML forms are tried before the plain strings, in this order. For
            // example, a row with value "12" and description "x" shows "12", and a row with none
            // of these shows an empty string.
            val main: CharSequence = descriptionSpannable ?: spannableValue ?: spannedValue ?: spannable
                ?: valueHtml ?: htmlText ?: spanAnnotatedString ?: value ?: description ?: valueText ?: ""
            // The Rial suffix is added only to a non-empty main value; with showRial, value "5000"
            // becomes "5000" followed by a space and the suffix.
            val withRial = if (showRial && main.isNotEmpty()) "$main ریال" else main
            // secondaryValue goes on its own line below the main value; when the main value is
            // empty, it is shown alone.
            return if (secondaryValue.isNullOrEmpty()) withRial
            else if (withRial.isEmpty()) secondaryValue else "$withRial\n$secondaryValue"
        }

        /**
         * Any one of these three flags makes a tap on the value copy it.
         */
        fun copies() = shouldCopyToClipboard || copyable || isCopyable
    }
}

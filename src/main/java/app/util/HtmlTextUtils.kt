package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.text.HtmlCompat
import ir.mimelin.android.utils.getStatusBarHeight
import java.text.NumberFormat
import java.util.Locale

object HtmlTextUtils {

    /** HTML text as a Spannable; null for null text. */
    fun toSpannable(text: String?): Spannable? =
        text?.let { SpannableString(fromHtml(it)) }

    fun toSpanned(text: String): Spanned = fromHtml(text)

    fun fromHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A price with thousands separators in bold, e.g. "1500000" gives "1,500,000". */
    fun formatPrice(price: String): Spannable {
        val formatted = price.toLongOrNull()?.let { NumberFormat.getNumberInstance(Locale.US).format(it) } ?: price
        return SpannableString(formatted).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** The theme's action bar height in pixels (56dp when the theme gives none). */
    fun getToolbarHeight(context: Context): Int {
        val value = android.util.TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
            android.util.TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        else (56 * context.resources.displayMetrics.density).toInt()
    }

    /** The system status bar's height in pixels. */
    fun statusBarHeight(context: Context): Int = context.getStatusBarHeight()

    /** Hands the field's text to listener after every change. */
    fun addTextChangeListener(editText: android.widget.EditText, listener: (String) -> Unit) {
        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = listener(s?.toString() ?: "")
        })
    }

    /** Tints the field's cursor with a colour resource (Android 10 and later). */
    fun setCursorColor(editText: android.widget.EditText, colorRes: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 29)
            editText.textCursorDrawable?.setTint(androidx.core.content.ContextCompat.getColor(editText.context, colorRes))
    }
}

package ir.mimelin.android.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import app.util.DialogUtils
import app.util.HtmlTextUtils

fun String.toSpannable(): Spannable = SpannableString(this)

fun String.toBoldSpannable(): Spannable = SpannableString(this).apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.toHtml(): Spanned = HtmlTextUtils.fromHtml(this)

/** A price in bold with thousands separators. */
fun String.toPriceSpan(): Spannable = HtmlTextUtils.formatPrice(this)

/** Shows the view in a dialog; null when it can't be shown. */
fun toDialog(context: Context, view: View): Dialog? = DialogUtils.createDialog(context, view)

/** Now, in milliseconds as text, the form DateUtil.formatDateTime reads. */
fun getCurrentDateTime(context: Context): String = System.currentTimeMillis().toString()

fun info(message: String) = app.util.LogUtils.info(message)

/** A timestamp (milliseconds) as the date and time DateUtil shows. */
fun convertTimeStampToDateTime(timestamp: Long): String = app.util.DateUtil.formatDateTime(timestamp.toString())

package app.util

import java.text.DecimalFormat

/**
 * Text helpers for the screens.
 */
object HtmlTextUtils {

    /**
     * Groups the digits of an amount by thousands; a text that is no number comes back as it is.
     */
    fun formatPrice(price: String): CharSequence =
        price.toEnglishDigits().toLongOrNull()?.let { DecimalFormat("#,###").format(it) } ?: price
}

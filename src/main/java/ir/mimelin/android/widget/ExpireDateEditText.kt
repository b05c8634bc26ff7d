package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The expire-date field of a card form (ExpireDateBinding). Exposes only the one- and two-argument
 * constructors.
 */
class ExpireDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs)

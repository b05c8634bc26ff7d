/*
 * Adds nothing to LinearLayout; its two constructors let layouts inflate it from XML.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class OperatorListLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)

/*
 * A text view whose value setter stores the amount and rewrites its text through the toman_amount
 * string, so assigning value refreshes what is shown.
 */
package ir.mimelin.android.ui.income.tabs.earn_income.self.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ir.mimelin.android.R

/**
 * An amount of the earn-income dashboard, shown in toman.
 */
class PriceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var value: Long = 0
        set(value) {
            field = value
            text = context.getString(R.string.toman_amount, value)
        }
}

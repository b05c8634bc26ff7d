/*
 * A text view whose value setter stores the string and shows it unchanged as its text, keeping
 * field and display in step.
 */
package ir.mimelin.android.ui.income.tabs.earn_income.self.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The user's role score on the earn-income dashboard.
 */
class ScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var value: String = ""
        set(value) {
            field = value
            text = value
        }
}

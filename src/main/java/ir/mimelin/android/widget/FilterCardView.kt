package ir.mimelin.android.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.util.dpToPxInt

/**
 * A filter chip: rounded and outlined, its text, fill and outline colours follow whether it is
 * selected.
 */
class FilterCardView(context: Context) : AppCompatTextView(context) {

    private var colors: Filter.Colors? = null
    private var chipSelected = false

    init {
        gravity = Gravity.CENTER
        setPadding(dpToPxInt(12), 0, dpToPxInt(12), 0)
    }

    fun setColors(
        @ColorInt selectedTextColor: Int, @ColorInt selectedFillColor: Int, @ColorInt selectedStrokeColor: Int,
        @ColorInt unselectedTextColor: Int, @ColorInt unselectedFillColor: Int, @ColorInt unselectedStrokeColor: Int
    ) {
        colors = Filter.Colors(selectedTextColor, selectedFillColor, selectedStrokeColor,
            unselectedTextColor, unselectedFillColor, unselectedStrokeColor)
        paint()
    }

    fun setIsSelected(selected: Boolean) {
        chipSelected = selected
        paint()
    }

    private fun paint() {
        val c = colors ?: return
        setTextColor(if (chipSelected) c.selectedTextColor else c.unselectedTextColor)
        background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(16).toFloat()
            setColor(if (chipSelected) c.selectedFillColor else c.unselectedFillColor)
            setStroke(dpToPxInt(1), if (chipSelected) c.selectedStrokeColor else c.unselectedStrokeColor)
        }
    }

    /** What a chip filters by, its colours and whether it is picked. */
    sealed class Filter(val colors: Colors, val isSelected: Boolean) {

        /** Filters by a bank card kind, titled by a string resource. */
        class BankCardFilter(val bankCardFilter: Card, colors: Colors, isSelected: Boolean = false) :
            Filter(colors, isSelected) {
            class Card(@StringRes val title: Int)
        }

        /** Filters by a time period; a period may have no title. */
        class PeriodFilter(val periodFilter: Period, colors: Colors, isSelected: Boolean = false) :
            Filter(colors, isSelected) {
            class Period(val title: String?)
        }

        data class Colors(
            @ColorInt val selectedTextColor: Int, @ColorInt val selectedFillColor: Int, @ColorInt val selectedStrokeColor: Int,
            @ColorInt val unselectedTextColor: Int, @ColorInt val unselectedFillColor: Int, @ColorInt val unselectedStrokeColor: Int
        )
    }
}

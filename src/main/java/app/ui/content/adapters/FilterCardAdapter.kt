/*
 * Renders a fixed list of filters as a row of selectable cards, one FilterCardView per entry, and
 * hands a tapped filter back through the callback. The adapter keeps no selection state of its
 * own: each bind copies the filter's colours and isSelected flag onto the card. A change in
 * selection therefore shows only after the filter data changes and that item is bound again.
 */
package app.ui.content.adapters

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bills.type.LayoutParamsFactory
import ir.mimelin.android.widget.FilterCardView
import ir.mimelin.android.widget.FilterCardView.Filter
import ir.mimelin.android.widget.FilterCardView.Filter.BankCardFilter
import ir.mimelin.android.widget.FilterCardView.Filter.PeriodFilter

class FilterCardAdapter(
    private val filters: List<Filter>,
    private val onItemClickListener: ((Filter) -> Unit)
) : RecyclerView.Adapter<FilterCardAdapter.FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            FilterCardView(parent.context)
        )
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        with(holder) {
            // Only the last position is bound with isLast true; with three filters, that is
            // position 2.
            bind(filters[position], position == filters.lastIndex)
        }
    }

    inner class FilterViewHolder(val filterCardView: FilterCardView) :
        RecyclerView.ViewHolder(filterCardView) {

        fun bind(filter: Filter, isLast: Boolean) = with(filterCardView) {
            // Every card gets a left margin of 4, and only the last one also gets a right margin
            // of 4, so the row ends with the same gap it starts with.
            layoutParams = LayoutParamsFactory.createFrameParamsWithMargins(
                LayoutParamsFactory.wrapContent,
                32f,
                Gravity.CENTER,
                marginLeft = 4f,
                marginRight = if (isLast) 4f else 0f
            )
            setOnClickListener {
                onItemClickListener.invoke(filter)
            }
            setColors(
                selectedTextColor = filter.colors.selectedTextColor,
                selectedFillColor = filter.colors.selectedFillColor,
                selectedStrokeColor = filter.colors.selectedStrokeColor,
                unselectedTextColor = filter.colors.unselectedTextColor,
                unselectedFillColor = filter.colors.unselectedFillColor,
                unselectedStrokeColor = filter.colors.unselectedStrokeColor
            )
            setIsSelected(filter.isSelected)

            // Bank-card titles are string resources resolved here, while period titles are plain
            // text, and a missing period title shows the literal "period".
            when (filter) {
                is BankCardFilter -> {
                    text = context.getString(filter.bankCardFilter.title)
                }
                is PeriodFilter -> {
                    text = filter.periodFilter.title ?: "period"
                }
            }
        }
    }
}

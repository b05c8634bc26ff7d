package ir.mimelin.android.widget

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bills.type.InquiryAdapter
import ir.mimelin.android.R

/**
 * One inquiry result in a list: what was found and a buy button.
 */
class InquiryItemView(context: Context, @Suppress("UNUSED_PARAMETER") recyclerView: RecyclerView) : LinearLayout(context) {

    private val textView = TextView(context)
    private val buyButton = Button(context).apply { setText(R.string.bills_buy) }

    init {
        orientation = HORIZONTAL
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buyButton)
    }

    fun setOnBuyButtonClick(listener: () -> Unit) {
        buyButton.setOnClickListener { listener() }
    }

    fun setInquiryModels(item: InquiryAdapter.InquiryItem) {
        textView.text = when (item) {
            is InquiryAdapter.InquiryItem.HeaderItem -> listOfNotNull(item.data.title, item.data.amount).joinToString(" ")
            is InquiryAdapter.InquiryItem.FooterItem -> "${item.data.billId} ${item.data.priceRial}"
            is InquiryAdapter.InquiryItem.CardItem -> "${item.data.billId} ${item.data.priceRial}"
            is InquiryAdapter.InquiryItem.LabeledItem -> item.label.orEmpty()
            is InquiryAdapter.InquiryItem.InfoItem -> "${item.data.airline.orEmpty()} ${item.data.departureTime.orEmpty()}"
            else -> ""
        }
    }
}

/*
 * Lays out one row: a vertical column, with summary text over a details list, that takes the free
 * width, and a buy button at the end. setInquiryModels picks the BillDetail out of the item kinds
 * that carry one. It then builds the summary text for each item kind and fills the details list
 * from the bill's extraInfo, or else a CardItem's. The buy action is set separately through
 * setOnBuyButtonClick.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.inquiry.utility.injection.BillGasGuideAdapter
import app.bill.model.BillDetail
import app.bills.type.InquiryAdapter
import ir.mimelin.android.R

/**
 * One inquiry result in a list: what was found, the lines a bill details, and a buy button.
 */
class InquiryItemView(context: Context, @Suppress("UNUSED_PARAMETER") recyclerView: RecyclerView) : LinearLayout(context) {

    private val textView = TextView(context)
    private val details = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val buyButton = Button(context).apply { setText(R.string.bills_buy) }

    init {
        orientation = HORIZONTAL
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(textView)
            addView(details)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buyButton)
    }

    fun setOnBuyButtonClick(listener: () -> Unit) {
        buyButton.setOnClickListener { listener() }
    }

    fun setInquiryModels(item: InquiryAdapter.InquiryItem) {
        // Only ListItem, SummaryItem, DetailItem and BannerItem yield a bill. Every other kind
        // gets its text from its own branch below, and the last branch reads this bill.
        val bill: BillDetail? = when (item) {
            is InquiryAdapter.InquiryItem.ListItem -> item.data
            is InquiryAdapter.InquiryItem.SummaryItem -> item.data
            is InquiryAdapter.InquiryItem.DetailItem -> item.data
            is InquiryAdapter.InquiryItem.BannerItem -> item.data
            else -> null
        }
        // Example for the last branch: period "", billId "123" and amount 5000 join to "123 5000",
        // with the empty part dropped.
        textView.text = when (item) {
            is InquiryAdapter.InquiryItem.HeaderItem -> listOfNotNull(item.data.title, item.data.amount).joinToString(" ")
            is InquiryAdapter.InquiryItem.FooterItem -> "${item.data.description} ${item.data.billId} ${item.data.priceRial}"
            is InquiryAdapter.InquiryItem.CardItem -> "${item.data.billId} ${item.data.priceRial}"
            is InquiryAdapter.InquiryItem.LabeledItem -> item.label.orEmpty()
            is InquiryAdapter.InquiryItem.InfoItem -> "${item.data.airline.orEmpty()} ${item.data.departureTime.orEmpty()}"
            else -> listOf(bill!!.period, bill.billId, bill.amount.toString()).filter { it.isNotEmpty() }.joinToString(" ")
        }
        // Falls back from the bill's extraInfo to a CardItem's, then to an empty list, so the
        // adapter always gets a list; a new adapter is made on each bind.
        details.adapter = BillGasGuideAdapter(bill?.extraInfo ?: (item as? InquiryAdapter.InquiryItem.CardItem)?.data?.extraInfo ?: emptyList(), context)
    }
}

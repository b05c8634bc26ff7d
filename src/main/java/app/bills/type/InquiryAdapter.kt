/*
 * Shows bill, ticket, internet and flight inquiry results in one RecyclerView. Each result is
 * wrapped in an InquiryItem subclass and drawn by the same InquiryItemView. The host must pass the
 * RecyclerView in through setRecyclerView before any holder is created. Binding sets the layout
 * params, sends buy clicks to the constructor callback with the bound item, and clears the item's
 * selected flag.
 */
package app.bills.type

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.model.BillDetail
import app.bill.model.BillHistoryItem
import app.bill.model.BillSummary
import app.bill.model.BillWater
import app.bill.model.Ticket
import app.flight.model.FlightInfo
import app.flight.model.FlightModel
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import app.model.inquiry.InternetInquiryResponse
import ir.mimelin.android.widget.InquiryItemView

class InquiryAdapter(
    val list: MutableList<InquiryItem>,
    private val onBuyClickListener: (InquiryItem) -> Unit
) : RecyclerView.Adapter<InquiryAdapter.InquiryViewHolder>() {

    /**
     * Read in onCreateViewHolder; reading it before setRecyclerView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rv: RecyclerView

    /**
     * Each subclass wraps one model type for the single view class. The view receives the same
     * object that sits in the list, so selected is shared between them; it defaults to false.
     */
    sealed class InquiryItem(var selected: Boolean) {
        class HeaderItem(
            val data: BillInquiryResponse.BillInfo,
            selected: Boolean = false
        ) : InquiryItem(selected)

        class FooterItem(
            val data: Ticket,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class ListItem(
            val data: BillHistoryItem,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class SummaryItem(
            val data: BillHistoryItem,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class DetailItem(
            val data: BillDetail,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class BannerItem(
            val data: BillSummary,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class CardItem(
            val data: BillWater,
            selected: Boolean = false,
        ) : InquiryItem(selected)

        class LabeledItem(
            val data: InternetInquiryResponse.Item,
            selected: Boolean = false,
            val label: String?,
        ) : InquiryItem(selected)

        class InfoItem(
            val data: FlightModel,
            val info: FlightInfo,
            selected: Boolean = false,
        ) : InquiryItem(selected)
    }

    /**
     * Refills the existing list object in place, so callers holding the public list see the new
     * contents, then rebinds every row.
     */
    fun replaceItems(list: List<InquiryItem>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clears the flag on every item, including off-screen ones, then rebinds all rows.
     */
    fun clearSelection() {
        list.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    // Must be called before view holders are created; item views are built against this RecyclerView
    fun setRecyclerView(rv: RecyclerView) {
        this.rv = rv
    }

    /**
     * viewType is ignored, because one view class renders every item kind and only gets its model
     * later in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InquiryViewHolder {
        return InquiryViewHolder(
            inquiryItemView = InquiryItemView(parent.context, rv),
            onBuyClickListener = {
                onBuyClickListener(it)
            }
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: InquiryViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    class InquiryViewHolder(
        private val inquiryItemView: InquiryItemView,
        private val onBuyClickListener: (InquiryItem) -> Unit
    ) : RecyclerView.ViewHolder(inquiryItemView) {
        fun bind(inquiryModels: InquiryItem) {
            // Rebuilt on every bind. Width and height are passed on as the -1 and -2 constants.
            // The 8 dp side margins and 4 dp top and bottom margins become 16 and 8 px at density
            // 2.
            inquiryItemView.layoutParams = LayoutParamsFactory.createFrameParamsWithMargins(
                width = LayoutParamsFactory.matchParent,
                height = LayoutParamsFactory.wrapContent.toFloat(),
                gravity = Gravity.CENTER,
                marginLeft = 8f,
                marginTop = 4f,
                marginRight = 8f,
                marginBottom = 4f,
            )

            // Reassigned on each bind so a recycled holder reports the item it shows now, not one
            // bound earlier.
            inquiryItemView.setOnBuyButtonClick {
                onBuyClickListener.invoke(inquiryModels)
            }

            // Set before setInquiryModels so the view always gets an unselected item; the false is
            // also written back into the adapter's list.
            inquiryModels.selected = false
            inquiryItemView.setInquiryModels(inquiryModels)
        }
    }

}

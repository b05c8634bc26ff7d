/*
 * Renders a mixed list of BillMyBillsFragment.BillRow entries. Headings and normal bill rows share
 * BillItemView, while dividers and the footer are blank transparent spacers. getItemViewType maps
 * each row subtype to a type code, onCreateViewHolder builds a view for that code, and
 * onBindViewHolder fills only the two text row types. replaceItems changes the list passed to the
 * constructor, so the caller shares that list. The click callbacks for normal rows sit in two
 * nullable fields read at tap time, so they can be set before or after binding.
 */
package app.bill.my.bills.injection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPxInt
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment

class BillMyBillsAdapter(private val items: ArrayList<BillMyBillsFragment.BillRow>,
                         private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the row position and item when a normal row's remove control is tapped; while it
     * is null, such taps do nothing.
     */
    private var removeClickListener: ((Int, BillMyBillsFragment.BillRow.NormalItem) -> Unit)? = null
    private var itemClickListener: ((Int, BillMyBillsFragment.BillRow.NormalItem) -> Unit)? = null

    /**
     * View-type codes. Each BillRow subtype maps to one, and onCreateViewHolder builds the matching view for it.
     */
    private val TYPE_HEADING = 1
    private val TYPE_NORMAL = 2
    private val TYPE_DIVIDER = 3
    private val TYPE_FOOTER = 4

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too;
     * notifyDataSetChanged then redraws every row.
     */
    fun replaceItems(data: ArrayList<BillMyBillsFragment.BillRow>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, BillMyBillsFragment.BillRow.NormalItem) -> Unit) {
        itemClickListener = listener
    }

    fun setOnRemoveClickListener(listener: (Int, BillMyBillsFragment.BillRow.NormalItem) -> Unit) {
        removeClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This when expression has no else branch, so its cases must cover every BillRow; a new
     * subtype needs a code here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is BillMyBillsFragment.BillRow.Heading -> TYPE_HEADING
        is BillMyBillsFragment.BillRow.NormalItem -> TYPE_NORMAL
        is BillMyBillsFragment.BillRow.Divider -> TYPE_DIVIDER
        is BillMyBillsFragment.BillRow.Footer -> TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider and footer rows need no binding and fall through with no action.
        when(getItemViewType(position)) {
            TYPE_HEADING -> {
                (holder as BillItemViewHolder).view.bind((items[position] as BillMyBillsFragment.BillRow.Heading).text)
                // Headings show their text like bill rows but are not clickable.
                holder.view.setIsClickable(false)
            }
            TYPE_NORMAL -> {
                (holder as BillItemViewHolder).view.bind((items[position] as BillMyBillsFragment.BillRow.NormalItem).text)
                holder.view.setIsClickable(true)
                // The listeners read items[position] when tapped, not at bind time, and pass the
                // position along with the row.
                holder.view.setOnRemoveClickListener { removeClickListener?.invoke(position, items[position] as BillMyBillsFragment.BillRow.NormalItem) }
                holder.view.setOnItemClickListener { itemClickListener?.invoke(position, items[position] as BillMyBillsFragment.BillRow.NormalItem) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADING -> {
                val view = BillMyBillsFragment.BillItemView(context)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                BillItemViewHolder(view)
            }
            TYPE_NORMAL -> {
                val view = BillMyBillsFragment.BillItemView(context)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                BillItemViewHolder(view)
            }
            TYPE_DIVIDER -> {
                val view = View(context)
                view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                // Dividers are 16 dp tall, converted to pixels by dpToPxInt.
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(16))
                view.layoutParams = layoutParams
                EmptyViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = View(context)
                view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                // The footer height of 2 is passed unconverted, so it is 2 pixels and not 2 dp.
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                view.layoutParams = layoutParams
                EmptyViewHolder(view)
            }
            else -> EmptyViewHolder(View(context))
        }
    }

    /**
     * Heading and normal rows both use this holder; its typed view field gives access to bind and
     * the listener setters without casting itemView.
     */
    class BillItemViewHolder(val view: BillMyBillsFragment.BillItemView) : RecyclerView.ViewHolder(view)
    /**
     * Holds the blank spacer views, which onBindViewHolder never binds.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Lists saved bills in a RecyclerView where each row is a BillInfoBottomSheetView built in code
 * instead of inflated from a layout. The holder casts its item view back to that type, and binding
 * hands the whole SavedBill to the view's bind method.
 */
package app.bill.my.bills.injection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bills.model.SavedBill
import ir.mimelin.android.widget.BillInfoBottomSheetView

class BillInfoAdapter(val items: List<SavedBill>, val context: Context) : RecyclerView.Adapter<BillInfoAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        holder.infoView.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val view = BillInfoBottomSheetView(context)
        return InfoViewHolder(view)
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val infoView: BillInfoBottomSheetView = itemView as BillInfoBottomSheetView
    }
}

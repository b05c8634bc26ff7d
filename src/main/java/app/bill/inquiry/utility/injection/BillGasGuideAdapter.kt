/*
 * Shows a list of BillWater.ExtraInfo entries in a RecyclerView as striped rows, each with a title
 * and a description. onCreateViewHolder inflates rv_item_gas_bill and GasViewHolder looks up its
 * three views once, and onBindViewHolder fills them for each position.
 */
package app.bill.inquiry.utility.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bill.model.BillWater
import ir.mimelin.android.R

class BillGasGuideAdapter(val items: List<BillWater.ExtraInfo>,
    val context: Context) : RecyclerView.Adapter<BillGasGuideAdapter.GasViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GasViewHolder, position: Int) {
        // Even positions (0, 2, 4…) get background_100 and odd ones get white; both branches set a
        // colour because a recycled row keeps the colour it had before.
        if (position % 2 == 0) holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.background_100))
        else holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        holder.titleView.text = items[position].title
        holder.valueView.text = items[position].description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GasViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_gas_bill, parent, false)
        return GasViewHolder(view)
    }

    class GasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a missing id fail when the holder is created, not later when a row is
         * bound.
         */
        val titleView: TextView = itemView.findViewById(R.id.txt_title)!!
        val valueView: TextView = itemView.findViewById(R.id.txt_value)!!
        val container: ConstraintLayout = itemView.findViewById(R.id.cnt)!!
    }
}

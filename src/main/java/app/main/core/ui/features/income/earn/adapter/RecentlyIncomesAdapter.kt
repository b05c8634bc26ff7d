package app.main.core.ui.features.income.earn.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.user.WalletItem
import app.util.getColorInt
import ir.mimelin.android.R

/**
 * The latest wallet entries, one row each (see [bind]).
 */
class RecentlyIncomesAdapter(
    private val items: ArrayList<WalletItem>,
    private val context: Context
) : RecyclerView.Adapter<RecentlyIncomesAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.text, items[position])
    }

    override fun getItemCount() = items.size

    companion object {
        /** Shows a wallet entry: its icon, title (or description), date and amount in toman, in its amount's colour. */
        fun bind(row: TextView, item: WalletItem) = row.apply {
            text = context.getString(R.string.wallet_row, item.titleText.ifBlank { item.info?.persianDescription.orEmpty() },
                item.getIssuedAtText(), (item.info?.amountRial ?: 0) / 10L)
            setTextColor(context.getColorInt(item.getAmountColor()))
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        }
    }
}

package app.main.core.ui.features.income.earn.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.user.WalletItem
import ir.mimelin.android.R

/**
 * The latest wallet entries, one row each: the entry's title and its amount in toman.
 */
class RecentlyIncomesAdapter(
    private val items: ArrayList<WalletItem>,
    private val context: Context
) : RecyclerView.Adapter<RecentlyIncomesAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = context.getString(R.string.wallet_row, item.titleText, (item.info?.amountRial ?: 0) / 10L)
    }

    override fun getItemCount() = items.size
}

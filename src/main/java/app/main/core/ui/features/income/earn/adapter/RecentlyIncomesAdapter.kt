package app.main.core.ui.features.income.earn.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.user.WalletItem

/**
 * The recent incomes: one row a wallet item, its title and amount in its colour.
 */
class RecentlyIncomesAdapter(private val items: ArrayList<WalletItem>, private val context: Context) :
    RecyclerView.Adapter<RecentlyIncomesAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.titleText}  ${(item.info?.amountRial ?: 0) / 10}"
        holder.text.setTextColor(ContextCompat.getColor(context, item.getAmountColor()))
    }

    override fun getItemCount() = items.size
}

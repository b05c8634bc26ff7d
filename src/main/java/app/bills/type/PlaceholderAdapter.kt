/*
 * Declares a RecyclerView adapter over plain view holders, with refresh and getEntries next to the
 * three required overrides. Every member throws when called instead of returning.
 */
package app.bills.type

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun refresh() { throw NullPointerException() }
    fun getEntries(): ArrayList<Any> { throw NullPointerException() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { TODO() }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { TODO() }
    override fun getItemCount(): Int { TODO() }
}

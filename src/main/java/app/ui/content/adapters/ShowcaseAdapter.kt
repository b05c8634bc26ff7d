/*
 * Lays out a row of tiles, each a third of containerWidth wide, built from either charity models
 * or evrato items. Every model is wrapped in a ShowcaseEntry whose subclass fixes its view type.
 * getItemViewType reads that type, onCreateViewHolder builds the matching row view, and
 * onBindViewHolder dispatches on the entry's class. Taps go out through two optional callbacks,
 * one for each kind, and do nothing while a callback is null. containerWidth has to be set before
 * rows are bound, because each bind reads it.
 */
package app.ui.content.adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import charity.model.Charity
import app.ui.evrato.detail.EvratoItem
import ir.mimelin.android.ui.useful.CharityShowcaseItemRow
import ir.mimelin.android.ui.useful.EvratoRowItemView

/**
 * Shows either charities or evrato headers. Each setter replaces every entry, so the two kinds are
 * never mixed.
 */
class ShowcaseAdapter : RecyclerView.Adapter<ShowcaseAdapter.ShowcaseViewHolder>() {

    /**
     * The adapter owns this list, and both setters clear it before filling it, so the caller's
     * list is never kept.
     */
    private var entries = arrayListOf<ShowcaseEntry>()

    /**
     * Left at -1, integer division gives -1 / 3 = 0, so tiles get zero width; at 1080, each tile
     * is 360 wide.
     */
    var containerWidth = -1
    var onItemClickListener: ((charity: Charity) -> Unit)? = null
    var onHeaderClickListener: ((header: EvratoItem) -> Unit)? = null

    override fun onBindViewHolder(holder: ShowcaseViewHolder, position: Int) {
        val entry = entries[position]
        if (entry is ShowcaseEntry.ItemEntry)
            holder.bindItem(entry)
        else if (entry is ShowcaseEntry.EvratoEntry)
            holder.bindEvrato(entry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowcaseViewHolder {
        // A throwaway EvratoEntry is built only to read its view type, 0. Every other type gets a
        // charity row.
        return if (viewType == ShowcaseEntry.EvratoEntry().viewType) {
            ShowcaseViewHolder(
                EvratoRowItemView(parent.context).apply {
                    // These params are temporary: bindItem and bindEvrato replace them with
                    // RecyclerView.LayoutParams sized from containerWidth.
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                })
        } else {
            ShowcaseViewHolder(
                CharityShowcaseItemRow(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                })
        }
    }

    override fun getItemCount() = entries.size

    /**
     * The type comes from the entry itself: 0 for a evrato header, 1 for a charity.
     */
    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    fun setItems(items: List<Charity>) {
        entries.clear()
        // Entries made here always hold a charity, so the !! in bindItem holds for them.
        entries.addAll(items.map { ShowcaseEntry.ItemEntry(it) })
        notifyDataSetChanged()
    }

    fun setHeaderItems(items: ArrayList<EvratoItem>) {
        entries.clear()
        entries.addAll(items.map { ShowcaseEntry.EvratoEntry(it) })
        notifyDataSetChanged()
    }

    inner class ShowcaseViewHolder(val mItemView: View) :
        RecyclerView.ViewHolder(
            mItemView) {

        fun bindItem(entry: ShowcaseEntry.ItemEntry): Unit = with(mItemView) {
            if (this is CharityShowcaseItemRow) {
                layoutParams = RecyclerView.LayoutParams(containerWidth / 3,
                    RecyclerView.LayoutParams.MATCH_PARENT)
                setIcon(entry.item!!.iconURL)
                setTitle(entry.item.name)
                gravity = Gravity.CENTER
                setOnClickListener()
                {
                    onItemClickListener?.invoke(entry.item)
                }
                itemView.setOnClickListener {
                    onItemClickListener?.invoke(entry.item)
                }
            }
        }

        fun bindEvrato(entry: ShowcaseEntry.EvratoEntry): Unit = with(mItemView) {
            if (this is EvratoRowItemView) {
                layoutParams = RecyclerView.LayoutParams(containerWidth / 3,
                    RecyclerView.LayoutParams.MATCH_PARENT)
                // An evrato item whose icon is null throws at the !! on setIcon; entries made by
                // setHeaderItems always carry an item, so the header itself is never null for
                // them.
                setIconBackColor(entry.header!!.backgroundColorInt)
                setIconTitleColor(entry.header.colorRes)
                setIcon(entry.header.icon!!)
                setIconColor(entry.header.colorInt)
                setTitle(entry.header.title)
                gravity = Gravity.CENTER
                setBadge(entry.header.isNew)
                // Only the header callback is used here, and a click does nothing until
                // onHeaderClickListener is set.
                itemView.setOnClickListener()
                {
                    onHeaderClickListener?.invoke(entry.header)
                }
            }
        }
    }

    /**
     * Each subclass returns a constant type, so the view type depends only on the class and never
     * on the model inside.
     */
    abstract class ShowcaseEntry {
        abstract val viewType: Int

        class EvratoEntry(val header: EvratoItem? = null) :
            ShowcaseEntry() {
            override val viewType: Int
                get() = 0
        }

        class ItemEntry(val item: Charity? = null) :
            ShowcaseEntry() {
            override val viewType: Int
                get() = 1
        }

    }
}

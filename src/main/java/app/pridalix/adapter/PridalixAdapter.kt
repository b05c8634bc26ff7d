/*
 * Feeds a RecyclerView with a mixed list of quick access rows: headings, saved entries of several
 * kinds, empty placeholders, and spacer or divider gaps. getItemViewType turns each row subtype
 * into an integer code. onCreateViewHolder builds a view for that code, and onBindViewHolder casts
 * the row back by the same code and binds it. Click callbacks passed to the setters are stored in
 * fields and read only when a tap happens, so they can be set before or after binding. The items
 * list is the caller's own ArrayList, and addItems and replaceItems change it in place.
 */
package app.pridalix.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPxInt
import ir.mimelin.android.ui.evrato.view.my_pridalix.MyPridalixFragment.QuickAccessItemView
import ir.mimelin.android.ui.evrato.view.my_pridalix.MyPridalixFragment.QuickAccessRow

/**
 * Every row view is built from the constructor's context; the parent passed to onCreateViewHolder
 * is ignored.
 */
class PridalixAdapter(
    private val items: ArrayList<QuickAccessRow>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the position and the row whose remove control was tapped. While it is null, the
     * safe calls in onBindViewHolder make taps do nothing.
     */
    private var onRemoveListener: ((Int, QuickAccessRow?) -> Unit)? = null

    private var onItemClickListener: ((Int, QuickAccessRow?) -> Unit)? = null

    /**
     * Only favorite transaction rows (code 2) call this. The class does not override getItemId, so
     * the id argument it receives is RecyclerView.NO_ID.
     */
    private var onItemLongClickListener: ((androidViewHolder: RecyclerView.ViewHolder, androidView: android.view.View, position: Int, id: Long) -> Unit)? =
        null


    /**
     * Appends to the end and redraws the whole list. Unlike replaceItems, it keeps
     * NormalItemInsurance rows.
     */
    fun addItems(data: java.util.ArrayList<QuickAccessRow>) {
        items.addAll(data)
        notifyDataSetChanged()

    }
    /**
     * Drops insurance rows before storing, so data loaded here never produces view type 4. For
     * example, [Heading, Insurance, Bill] leaves [Heading, Bill], and getItemCount returns 2.
     */
    fun replaceItems(data: java.util.ArrayList<QuickAccessRow>) {
        items.clear()
        items.addAll(data.filter { it !is QuickAccessRow.NormalItemInsurance })
        notifyDataSetChanged()

    }
    fun setOnItemClickListener(callback: (Int, QuickAccessRow?) -> Unit) {
        onItemClickListener = callback
    }

    fun setOnItemLongClickListener(callback: (androidViewHolder: RecyclerView.ViewHolder, androidView: android.view.View, position: Int, id: Long) -> Unit) {
        onItemLongClickListener = callback
    }

    fun setOnRemoveClickListener(callback: (Int, QuickAccessRow?) -> Unit) {
        onRemoveListener = callback
    }


    override fun getItemCount(): Int = items.size

    /**
     * Codes 1 to 10 drive both onCreateViewHolder and onBindViewHolder, so all three whens must
     * stay in step. This when has no else branch, so a new QuickAccessRow subtype will not compile
     * until it gets a code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is QuickAccessRow.Heading -> 1
            is QuickAccessRow.NormalItemFavoriteTransaction -> 2
            is QuickAccessRow.NormalItemBill -> 3
            is QuickAccessRow.NormalItemInsurance -> 4
            is QuickAccessRow.NormalItemDebitCard -> 5
            is QuickAccessRow.Spacer -> 6
            is QuickAccessRow.Divider -> 7
            is QuickAccessRow.BillEmptyItem -> 8
            is QuickAccessRow.DebitCardEmptyItem -> 9
            is QuickAccessRow.ShortcutEmptyItem -> 10
        }
    }

    /**
     * Works out the code again from the row, then casts both holder and row to match it. Spacer
     * (6) and Divider (7) have no branch because their EmptyViewHolder has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                (holder as QuickAccessViewHolder).view.apply {
                    bind((items[position] as QuickAccessRow.Heading).item)
                    // Headings are marked not clickable and get no remove, click or long click
                    // handlers.
                    setIsClickable(false)
                }

            }
            2 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.NormalItemFavoriteTransaction).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    // The lambda captures this bind's position and reads items[position] only when
                    // the tap happens. The row handed to the listener is therefore whatever
                    // occupies that index at tap time.
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.NormalItemFavoriteTransaction)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.NormalItemFavoriteTransaction)
                }
                setOnItemLongClickListener {
                    // Passes the holder and this QuickAccessItemView, which is the view that was
                    // long pressed, along with the captured position.
                    onItemLongClickListener?.invoke(holder, this, position, holder.itemId)
                }

            }
            3 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.NormalItemBill).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.NormalItemBill)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.NormalItemBill)
                }
            }
            4 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.NormalItemInsurance).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.NormalItemInsurance)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.NormalItemInsurance)
                }
            }
            5 -> (holder as QuickAccessViewHolder).view.apply {
                // Debit card rows bind their card property, while every other row kind binds item.
                bind((items[position] as QuickAccessRow.NormalItemDebitCard).card)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.NormalItemDebitCard)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.NormalItemDebitCard)
                }
            }
            8 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.BillEmptyItem).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.BillEmptyItem)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.BillEmptyItem)
                }
            }
            9 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.DebitCardEmptyItem).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.DebitCardEmptyItem)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.DebitCardEmptyItem)
                }
            }
            10 -> (holder as QuickAccessViewHolder).view.apply {
                bind((items[position] as QuickAccessRow.ShortcutEmptyItem).item)
                setIsClickable(true)
                setOnRemoveClickListener {
                    onRemoveListener?.invoke(position,items[position] as QuickAccessRow.ShortcutEmptyItem)
                }
                setOnItemClickListener {
                    onItemClickListener?.invoke(position,items[position] as QuickAccessRow.ShortcutEmptyItem)
                }
            }
        }
    }

    /**
     * Each QuickAccessItemView fills the parent's width and wraps its content height. Codes 6 and
     * 7 get plain Views with a fixed height instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )

            2 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            3 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            4 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            5 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            // Spacer: a transparent view (ARGB color 0) that is 16 dp tall, converted to pixels by
            // dpToPxInt.
            6 -> EmptyViewHolder(
                View(context).apply {
                    setBackgroundColor(0)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPxInt(16)
                    )
                }
            )
            7 -> EmptyViewHolder(
                View(context).apply {
                    setBackgroundColor(0)
                    // The divider's height of 2 is in raw pixels, not dp, so its physical
                    // thickness depends on screen density. With color 0 it is also transparent, so
                    // it reads as a thin gap.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        2
                    )
                }
            )
            8 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            9 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            10 -> QuickAccessViewHolder(
                QuickAccessItemView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            else -> EmptyViewHolder(
                View(context)
            )
        }
    }


    /**
     * Keeps the view typed as QuickAccessItemView so onBindViewHolder can call bind and the
     * listener setters without casting itemView.
     */
    class QuickAccessViewHolder(val view: QuickAccessItemView) : RecyclerView.ViewHolder(view)

    /**
     * Holds views that are never bound: spacers, dividers and the bare View made for any unmapped
     * code.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

/*
 * Stacks three text rows vertically and fills them from a SavedBill in bind, with the type icon at
 * the start of the first row.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.bills.model.SavedBill

/**
 * One saved bill: its type's icon and name, its title and its id.
 */
class BillInfoBottomSheetView(context: Context) : LinearLayout(context) {

    private val typeView = TextView(context).apply { compoundDrawablePadding = 16 }
    private val titleView = TextView(context)
    private val idView = TextView(context)

    init {
        orientation = VERTICAL
        // These paddings are raw pixels, not dp.
        setPadding(16, 16, 16, 16)
        addView(typeView)
        addView(titleView)
        addView(idView)
    }

    fun bind(savedBill: SavedBill) {
        val label = savedBill.getTypeLabelResId()
        // A label id of 0 means no label, so getString is only called for a real id.
        typeView.text = if (label != 0) context.getString(label) else ""
        typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(savedBill.getIconResId(), 0, 0, 0)
        titleView.text = savedBill.billTitle
        idView.text = savedBill.getIdentifierLabel()
    }
}

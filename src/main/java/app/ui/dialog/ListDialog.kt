package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.dialog.item.ListDialogItem

/**
 * A list of rows to pick one from; picking a row closes the dialog and tells the listener the
 * row's id.
 */
class ListDialog(context: Context) : Dialog(context) {

    interface Listener {
        fun onItemSelected(id: Int)
    }

    /** Hears the position of the picked row among the rows added with addRow. */
    interface ItemListener {
        fun onItemSelected(position: Int)
    }

    private val list = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 16, 32, 16)
    }
    private var listener: Listener? = null
    private var itemListener: ItemListener? = null

    init {
        setContentView(list)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnItemSelectedListener(listener: ItemListener) {
        itemListener = listener
    }

    /** Adds a row like addItem; picking it tells the ItemListener its position. */
    fun addRow(row: DetailRows.Row) {
        val position = list.childCount
        addItem(ListDialogItem(row.color, row.icon, row.title, row.id))
        list.getChildAt(position).setOnClickListener {
            dismiss()
            itemListener?.onItemSelected(position)
        }
    }

    fun addItem(item: ListDialogItem) {
        list.addView(TextView(context).apply {
            setText(item.text)
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            compoundDrawablePadding = 24
            setPadding(0, 24, 0, 24)
            if (item.leftIcon != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(item.leftIcon, 0, 0, 0)
            if (item.color != 0) setTextColor(ContextCompat.getColor(context, item.color))
            setOnClickListener {
                dismiss()
                listener?.onItemSelected(item.id)
            }
        })
    }
}

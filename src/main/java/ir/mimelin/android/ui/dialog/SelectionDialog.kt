/*
 * Sets one vertical layout as its content at construction, with the title view first and item rows
 * appended after it. Clicking a row dismisses the dialog and reports that row's index in the list
 * given to setItems.
 */
package ir.mimelin.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A titled list to pick one item from; the listener hears the picked position. */
class SelectionDialog(context: Context) : Dialog(context) {

    interface ItemListener {
        fun onItemSelected(position: Int)
    }

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
    private val titleView = TextView(context).apply { textSize = 18f }
    private var listener: ItemListener? = null

    init {
        list.addView(titleView)
        setContentView(list)
    }

    override fun setTitle(title: CharSequence?) { titleView.text = title }
    fun setListener(listener: ItemListener) { this.listener = listener }

    /**
     * Appends without clearing, so a second call adds rows after the first set, and their reported
     * positions restart at 0. Each row shows item.toString().
     */
    fun setItems(items: List<Any>) {
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item.toString()
                setPadding(0, 16, 0, 16)
                setOnClickListener { dismiss(); listener?.onItemSelected(position) }
            })
        }
    }
}

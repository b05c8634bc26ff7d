/*
 * Shows, inside one scrolling view, a button for each insurance kind followed by a list of live
 * items. setListData rebuilds the buttons, and setLiveItems hands a copy of its list to the
 * adapter. A tap reports the button and its index to whatever onItemClickListener holds at that
 * moment, so the listener may be set before or after the data.
 */
package ir.mimelin.android.ui.evrato.insurance

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insurance.model.InsuranceListItem
import app.model.markup.MarkupResponse
import app.ui.content.adapters.LiveItemAdapter

/** The insurance kinds as a list of buttons (tap → onItemClickListener with the position), then the live items. */
class InsuranceIntroductionView(context: Context) : ScrollView(context) {
    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val liveAdapter = LiveItemAdapter(context)
    private val live = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = liveAdapter
        // The outer scroll view does the scrolling, so the inner list doesn't take scroll gestures
        // itself.
        isNestedScrollingEnabled = false
    }
    var onItemClickListener: ((View, Int) -> Unit)? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(items)
            addView(live)
        })
    }

    fun setListData(list: List<InsuranceListItem>) {
        items.removeAllViews()
        list.forEachIndexed { position, item ->
            items.addView(Button(context).apply {
                text = item.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconDrawable, 0, 0, 0)
                setOnClickListener { onItemClickListener?.invoke(it, position) }
            })
        }
    }

    fun setLiveItems(list: List<MarkupResponse.InsuranceListItem>) {
        liveAdapter.setItems(ArrayList(list))
    }
}

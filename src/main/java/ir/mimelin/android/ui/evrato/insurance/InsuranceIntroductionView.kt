package ir.mimelin.android.ui.evrato.insurance

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.insurance.model.InsuranceListItem
import app.model.markup.MarkupResponse

/** The insurance kinds as a list of buttons (tap → onItemClickListener with the position), then the live items. */
class InsuranceIntroductionView(context: Context) : ScrollView(context) {
    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val live = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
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
        live.removeAllViews()
        list.forEach { item -> live.addView(TextView(context).apply { text = item.type }) }
    }
}

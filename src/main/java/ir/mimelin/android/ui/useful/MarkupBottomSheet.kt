package ir.mimelin.android.ui.useful

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.model.markup.MarkupResponse
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A help sheet: a title over the markup items, one line each.
 */
class MarkupBottomSheet(context: Context) : BottomSheetDialog(context) {

    private val titleView = TextView(context).apply { textSize = 18f }
    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(titleView)
    }

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    init {
        setContentView(content)
    }

    fun setItems(items: ArrayList<MarkupResponse.InsuranceListItem>) {
        items.forEach { item -> content.addView(TextView(context).apply { text = item.type }) }
    }
}

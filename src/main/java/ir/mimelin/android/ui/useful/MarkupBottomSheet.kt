package ir.mimelin.android.ui.useful

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import app.model.markup.MarkupResponse
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A help sheet: a title over the markup items of a guide, one line each.
 */
class MarkupBottomSheet(private val activity: Activity) : BottomSheetDialog(activity) {

    var title: String = ""

    private val items = ArrayList<MarkupResponse.InsuranceListItem>()

    fun setItems(items: ArrayList<MarkupResponse.InsuranceListItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun show() {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(activity).apply { text = title })
            items.forEach { item -> addView(TextView(activity).apply { text = item.type }) }
        })
        super.show()
    }
}

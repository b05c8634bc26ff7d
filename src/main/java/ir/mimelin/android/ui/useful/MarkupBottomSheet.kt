/*
 * Builds its view at each show from the current title and its copy of the last items given, so
 * both must be set before show.
 */
package ir.mimelin.android.ui.useful

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.markup.MarkupResponse
import app.ui.content.adapters.LiveItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A help sheet: a title over the markup items of a guide, shown by LiveItemAdapter.
 */
class MarkupBottomSheet(private val activity: Activity) : BottomSheetDialog(activity) {

    var title: String = ""

    private val items = ArrayList<MarkupResponse.InsuranceListItem>()

    fun setItems(items: ArrayList<MarkupResponse.InsuranceListItem>) {
        // Copies the elements into its own list, so later changes to the caller's list do not
        // reach the sheet.
        this.items.clear()
        this.items.addAll(items)
    }

    override fun show() {
        // A fresh layout and adapter replace the content at every show.
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(activity).apply { text = title })
            addView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = LiveItemAdapter(activity).apply { setItems(items) }
            })
        })
        super.show()
    }
}

package ir.mimelin.android.ui.evrato.myitems.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ir.mimelin.android.widget.MyItemsCardView

/**
 * The user's items of one kind (the charities screen's first tab); the first commit holds nothing
 * of its content.
 */
class MyCharitiesFragment : Fragment() {

    companion object {
        fun newInstance(item: MyItemsCardView.MyItem) =
            MyCharitiesFragment().apply { arguments = bundleOf("item" to item.name) }
    }
}

/*
 * Builds the flight screen's layout in code as one FrameLayout. mToolbarParent wraps the toolbar
 * so FlightActivity can place its filter button over it. Below the toolbar sits the fragment
 * container, and over the container's top edge lies a thin shadow strip. Children are added in
 * drawing order, so the shadow is drawn above the container.
 */
package ir.mimelin.android.ui.evrato.flight

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import ir.mimelin.android.R
import app.util.HtmlTextUtils
import app.util.dpToPxInt
import ir.mimelin.android.widget.CustomToolbar

class FlightView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val mToolbar: CustomToolbar
    val mToolbarShadow: View
    val mToolbarParent: FrameLayout
    val mContainer: FrameLayout

    init {

        // Toolbar
        val toolbarBgId = intArrayOf(R.attr.colorPrimary)
        // Reads colorPrimary from the theme. getColor falls back to 0 when the attribute does not
        // resolve, and the TypedArray must be recycled once it has been read.
        val a = context.obtainStyledAttributes(TypedValue().data, toolbarBgId)
        val toolbarBgResource = a.getColor(0, 0)
        a.recycle()

        mToolbar = CustomToolbar(context).apply {
            setBackgroundColor(toolbarBgResource)
            elevation = 0f
        }

        mToolbarShadow = View(context).apply {
            setBackgroundResource(R.drawable.toolbar_dropshadow)
        }
        mToolbarParent = FrameLayout(context)

        // Container
        mContainer = FrameLayout(context).apply {
            // This id is the target of loadRootFragment in FlightActivity, so it must match
            // R.id.container.
            id = R.id.container
        }


        // The same toolbar height sets the toolbar's size and the top margins of the container and
        // the shadow, so both start exactly where the toolbar ends.
        mToolbarParent.addView(mToolbar, LayoutParams(LayoutParams.MATCH_PARENT, HtmlTextUtils.getToolbarHeight(context)))
        addView(mToolbarParent, LayoutParams(LayoutParams.MATCH_PARENT, HtmlTextUtils.getToolbarHeight(context)))
        addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topMargin = HtmlTextUtils.getToolbarHeight(context)
        })
        // The 3dp shadow is added last, so it is drawn over the top of the fragment container.
        addView(mToolbarShadow, LayoutParams(LayoutParams.MATCH_PARENT, 3.dpToPxInt()).apply {
            topMargin = HtmlTextUtils.getToolbarHeight(context)
        })
    }
}

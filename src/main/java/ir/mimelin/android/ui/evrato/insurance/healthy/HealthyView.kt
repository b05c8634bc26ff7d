/*
 * Builds the screen layout in code. A toolbar tinted with the theme's colorPrimary sits inside its
 * own frame at the top, a fragment container fills the rest, and a 3dp shadow strip lies across
 * the container's top edge. Every top height and margin comes from HtmlTextUtils.statusBarHeight,
 * so the container and shadow begin exactly where the toolbar frame ends.
 */
package ir.mimelin.android.ui.evrato.insurance.healthy

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yalantis.ucrop.R
import app.util.HtmlTextUtils
import app.util.dpToPxInt
import ir.mimelin.android.widget.CustomToolbar

class HealthyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val mToolbar: CustomToolbar
    val mToolbarShadow: View
    val mToolbarParent: FrameLayout
    val mContainer: FrameLayout

    init {

        mToolbar = CustomToolbar(context).also {

            // colorPrimary is read from the theme, and getColor falls back to 0 when it does not
            // resolve. recycle then returns the pooled TypedArray and must follow the read.
            val typedArray = context.obtainStyledAttributes(
                    TypedValue().data, intArrayOf(R.attr.colorPrimary))
            val primaryColor = typedArray.getColor(0, 0)
            typedArray.recycle()

            it.setBackgroundColor(primaryColor)
            // Elevation is zeroed so the separate shadow view, not a system shadow, draws the
            // toolbar's bottom edge.
            it.elevation = 0f
        }
        mToolbarShadow = View(context).also {
            it.setBackgroundResource(R.drawable.drawable_shadow_bottom)
        }
        mToolbarParent = FrameLayout(context)
        mContainer = FrameLayout(context).also {
            // The activity's loadRootFragment targets this id, so its fragments are shown inside
            // this frame.
            it.id = R.id.container
        }
        mToolbarParent.addView(mToolbar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HtmlTextUtils.statusBarHeight(context)))
        addView(mToolbarParent, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HtmlTextUtils.statusBarHeight(context)))
        addView(mContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.topMargin = HtmlTextUtils.statusBarHeight(context)
        })
        // Added last so the FrameLayout draws it above the container's content.
        addView(mToolbarShadow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3.dpToPxInt()).also {
            it.topMargin = HtmlTextUtils.statusBarHeight(context)
        })
    }
}

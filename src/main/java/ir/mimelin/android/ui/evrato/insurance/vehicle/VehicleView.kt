/*
 * Builds the vehicle screen layout in code: a toolbar inside mToolbarParent at the top, with
 * mContainer filling the space below. mContainer uses a top margin equal to the toolbar height
 * rather than a vertical layout. A 3dp shadow strip sits at the same offset and is added last, so
 * it draws over the container's content. The views are public so the activity can add its icon to
 * mToolbarParent and its NavHostFragment to mContainer.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.dpToPxInt
import app.util.HtmlTextUtils
import com.yalantis.ucrop.R
import ir.mimelin.android.widget.CustomToolbar

class VehicleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** Views */
    val mContainer: FrameLayout
    val mToolbar: CustomToolbar
    val mToolbarShadow: View
    val mToolbarParent: FrameLayout

    init {
        id = View.generateViewId()
        mToolbar = CustomToolbar(context).apply {
            // Reads colorPrimary from the theme, falling back to transparent, and recycles the
            // TypedArray before use.
            context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorPrimary)).let {
                val themeColor = it.getColor(0, Color.TRANSPARENT)
                it.recycle()

                setBackgroundColor(themeColor)
            }

            elevation = 0f
        }

        mToolbarShadow = View(context).apply {
            setBackgroundResource(ir.mimelin.android.R.drawable.shadow)
        }

        mToolbarParent = FrameLayout(context)
        mContainer = FrameLayout(context).apply {
            // Fixed id, so the activity's fragment transaction can target this container.
            id = R.id.container
        }

        // The toolbar and its parent use the same height that offsets the container and the shadow
        // below.
        mToolbarParent.addView(mToolbar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HtmlTextUtils.getToolbarHeight(context)))
        addView(mToolbarParent, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HtmlTextUtils.getToolbarHeight(context)))
        addView(mContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            topMargin = HtmlTextUtils.getToolbarHeight(context)
        })
        addView(mToolbarShadow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3.dpToPxInt()).apply {
            topMargin = HtmlTextUtils.getToolbarHeight(context)
        })

    }
}

/*
 * Lays out the disaster insurance screen as a FrameLayout: a toolbar in the theme's primary color,
 * a full-size content container below it, and a shadow strip over the container's top edge.
 * DisastersActivity reaches the toolbar and the container through the public fields.
 */
package ir.mimelin.android.ui.evrato.insurance.disasters

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.yalantis.ucrop.R
import app.util.dpToPxInt
import ir.mimelin.android.utils.getStatusBarHeight
import ir.mimelin.android.widget.CustomToolbar

class DisastersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        id = View.generateViewId()
    }

    val mToolbar = CustomToolbar(context)
    val mToolbarShadow = View(context).apply { setBackgroundResource(ir.mimelin.android.R.drawable.drawable_shadow_bottom) }
    val mToolbarParent = FrameLayout(context)
    val mContainer = FrameLayout(context)

    /**
     * Must stay below the field declarations, because Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
                TypedValue().data,
                intArrayOf(R.attr.colorPrimary))
        // Falls back to 0, a fully transparent color, if the attribute does not resolve. recycle()
        // must come after the read.
        val primaryColor = typedArray.getColor(0, 0)
        typedArray.recycle()

        mToolbar.setBackgroundColor(primaryColor)
        mToolbar.setElevation(0F)

        mContainer.id = R.id.container

        // -1 is MATCH_PARENT. The toolbar and its parent take the status bar height, and the
        // container and shadow use that height as a top margin so they start below that strip. The
        // shadow is added last, so it draws above the container.
        mToolbarParent.addView(mToolbar, FrameLayout.LayoutParams(-1, context.getStatusBarHeight()))
        addView(mToolbarParent, LayoutParams(-1, context.getStatusBarHeight()))
        addView(mContainer, LayoutParams(-1, -1).also {
            it.topMargin = context.getStatusBarHeight()
        })
        addView(mToolbarShadow, LayoutParams(-1, dpToPxInt(3)).also {
            it.topMargin = context.getStatusBarHeight()
        })

    }
}

/*
 * Shows a title in a bold typeface with an icon in a FrameLayout, both read from the
 * ProfileCardViewTitleView styleable attributes. Both children use right gravity, and the title is
 * given the margin values 0, 0, 28, 0 so it does not overlap the icon.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ir.mimelin.android.R
import app.bills.type.LayoutParamsFactory
import app.core.base.util.getBoldTypeface
import ir.mimelin.android.util.getDrawableCompat

class ProfileCardViewTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val titleView: TextView
    val iconView: ImageView

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileCardViewTitleView, defStyleAttr, 0)
        titleView = TextView(context)
        iconView = ImageView(context)
        titleView.text = attributes.getString(R.styleable.ProfileCardViewTitleView_titleName)
        // A missing iconRes attribute reads as 0, and that value is passed straight to
        // getDrawableCompat.
        iconView.setImageDrawable(getDrawableCompat(context, attributes.getResourceId(R.styleable.ProfileCardViewTitleView_iconRes, 0)))
        // Recycled only after both attributes are read; the typed array must not be used after
        // this call.
        attributes.recycle()
        titleView.typeface = getBoldTypeface(context)
        addView(iconView, LayoutParamsFactory.createFrameWithGravity(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.RIGHT))
        addView(titleView, LayoutParamsFactory.createFrameParamsWithMargins(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent.toFloat(), Gravity.RIGHT, 0f, 0f, 28f, 0f))
    }
}

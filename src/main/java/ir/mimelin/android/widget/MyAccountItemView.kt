/*
 * Shows one account row with an icon, a title and a value laid out horizontally. The icon, its
 * tint, both texts and their colors are all read from the MyAccountItemView styled attributes in
 * init. setValue later replaces the value text.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bills.type.LayoutParamsFactory.createLinearGravity
import app.bills.type.LayoutParamsFactory.createLinearGravityMargins
import app.bills.type.LayoutParamsFactory.wrapContent
import app.core.base.util.getBoldTypeface
import app.core.base.util.getRegularTypeface
import ir.mimelin.android.R

class MyAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView
    private val titleView: TextView
    private val valueView: TextView

    /**
     * Overwrites whatever maiv_value set, since init has already run by the time any caller can
     * reach this.
     */
    fun setValue(value: String) {
        valueView.text = value
    }

    init {
        orientation = HORIZONTAL
        // One TypedArray feeds all three child views, so it is recycled only after every one of
        // them is built.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyAccountItemView, defStyleAttr, 0)
        iconView = ImageView(context).apply {
            setImageDrawable(ContextCompat.getDrawable(context, typedArray.getResourceId(R.styleable.MyAccountItemView_maiv_icon, 0)))
            setColorFilter(typedArray.getColor(R.styleable.MyAccountItemView_maiv_icon_tint, 0))

        }
        titleView = TextView(context).apply {
            text = typedArray.getString(R.styleable.MyAccountItemView_maiv_title)
            textSize = 12f
            typeface = context.getRegularTypeface()
            // Without maiv_title_color the color read is 0, which is fully transparent; the value
            // color below falls back the same way.
            setTextColor(typedArray.getColor(R.styleable.MyAccountItemView_maiv_title_color, 0))
        }
        valueView = TextView(context).apply {
            textSize = 12f
            typeface = context.getBoldTypeface()
            text = typedArray.getString(R.styleable.MyAccountItemView_maiv_value)
            setTextColor(typedArray.getColor(R.styleable.MyAccountItemView_maiv_value_color, 0))

        }
        typedArray.recycle()
        // Children are added in the order value, title, icon, so in a left-to-right layout the
        // icon ends up rightmost, with the title and then the value to its left.
        addView(valueView, createLinearGravityMargins(wrapContent, wrapContent, Gravity.CENTER_VERTICAL or Gravity.RIGHT, rightMargin = 4))
        addView(titleView, createLinearGravityMargins(wrapContent, wrapContent, Gravity.CENTER_VERTICAL or Gravity.RIGHT, rightMargin = 4))
        addView(iconView, createLinearGravity(wrapContent, wrapContent, Gravity.CENTER_VERTICAL or Gravity.RIGHT))
    }


}

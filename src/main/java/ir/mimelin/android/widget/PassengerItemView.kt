/*
 * Builds a passenger row in code. It has an icon at the right edge, a bold title over a smaller
 * subtitle beside it, a remove label left of the subtitle and a small outlined action button at
 * the bottom left. The constructor adds every child first. It then applies one ConstraintSet after
 * another, each cloned from the layout's current state so it keeps the anchors set before it.
 * Callers fill the row through setData, setIconDrawableRes and the visibility setters, and get
 * taps back through the PassengerItemListener given to setListener.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.mimelin.android.R
import app.util.LogUtils
import ir.mimelin.android.util.dpToPx
import app.util.dpToPxInt
import app.util.getColorInt
import ir.mimelin.android.util.getDrawableCompat
import ir.mimelin.android.util.hideView
import ir.mimelin.android.util.setDefaultStyle
import ir.mimelin.android.util.setPaddingDp
import ir.mimelin.android.util.showView

class PassengerItemView(context: Context) : ConstraintLayout(context) {

    internal val titleView: HSTextView
    internal val subtitleView: HSTextView
    internal val iconView: ImageView
    internal val removeLabel: HSTextView
    internal val actionButton: HSButton

    /**
     * Stays null until setListener is called, so every click before that is dropped by the safe
     * calls below.
     */
    private var listener: PassengerItemListener? = null
    /**
     * Paint for the bottom divider drawn in dispatchDraw; init gives it a 1dp stroke in
     * borderColor.
     */
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setDefaultStyle()
        setPaddingDp(8, 8, 8, 8)
        isClickable = true
        strokePaint.color = context.getColorInt(R.color.borderColor)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1.dpToPx()
        // Outlined style with a fontColor stroke and fontColor text; the row itself is drawn white in
        // dispatchDraw.
        actionButton = HSButton(context, R.attr.materialButtonOutlinedStyle, R.style.ButtonSmallInverse).apply {
            id = View.generateViewId()
            strokeWidth = 1.dpToPxInt()
            strokeColor = ColorStateList.valueOf(context.getColorInt(R.color.fontColor))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
            setTextColor(context.getColorInt(R.color.fontColor))
            setPaddingDp(8, 0, 8, 0)
        }
        removeLabel = RemoveLabelView(context, context, R.font.regular, 12.0f, R.color.grayDark)

        titleView = HSTextView(context, R.font.bold, 15.0f, R.color.fontColor)
        titleView.id = View.generateViewId()
        subtitleView = HSTextView(context, R.font.regular, 12.0f, R.color.grayDark)
        subtitleView.id = View.generateViewId()
        iconView = ImageView(context)
        iconView.id = View.generateViewId()
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Every child has its id and is added before the first ConstraintSet.clone, because
        // cloning reads each child by its id from this layout.
        addView(iconView, LayoutParams(28.dpToPxInt(), 28.dpToPxInt()))
        addView(titleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, 40.dpToPxInt()))
        addView(removeLabel, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The side numbers in these sets are ConstraintSet constants (1 left, 2 right, 3 top, 4
        // bottom), and id is this layout. The icon is pinned 16dp from the right edge and, tied to
        // both top and bottom, is centred vertically.
        val set1 = ConstraintSet()
        set1.clone(this)
        set1.connect(iconView.id, 2, id, 2, 16.dpToPxInt())
        set1.connect(iconView.id, 3, id, 3, 16.dpToPxInt())
        set1.connect(iconView.id, 4, id, 4, 16.dpToPxInt())
        set1.applyTo(this)

        val set5 = ConstraintSet()
        set5.clone(this)
        // The action button sits 16dp from the left edge and 8dp above the bottom.
        set5.connect(actionButton.id, 1, id, 1, 16.dpToPxInt())
        set5.connect(actionButton.id, 4, id, 4, 8.dpToPxInt())
        set5.applyTo(this)

        val set2 = ConstraintSet()
        set2.clone(this)
        // The title's right edge is anchored 16dp left of the icon, so the text stays clear of it.
        set2.connect(titleView.id, 2, iconView.id, 1, 16.dpToPxInt())
        set2.connect(titleView.id, 3, id, 3, 12.dpToPxInt())
        set2.applyTo(this)

        val set3 = ConstraintSet()
        set3.clone(this)
        // The subtitle shares the title's right edge and hangs 8dp below it, with 12dp kept to the
        // bottom.
        set3.connect(subtitleView.id, 2, titleView.id, 2, 0)
        set3.connect(subtitleView.id, 3, titleView.id, 4, 8.dpToPxInt())
        set3.connect(subtitleView.id, 4, id, 4, 12.dpToPxInt())
        set3.applyTo(this)

        val set4 = ConstraintSet()
        set4.clone(this)
        // The remove label is placed 16dp left of the subtitle and spans the subtitle's top and
        // bottom, so it lines up with that line of text.
        set4.connect(removeLabel.id, 2, subtitleView.id, 1, 16.dpToPxInt())
        set4.connect(removeLabel.id, 3, subtitleView.id, 3, 8.dpToPxInt())
        set4.connect(removeLabel.id, 4, subtitleView.id, 4, 0)
        set4.applyTo(this)

        val chainIds = intArrayOf(titleView.id, subtitleView.id)
        val chain = ConstraintSet()
        chain.clone(this)
        // Applied last, the packed chain relinks the title's top and the subtitle's bottom to the
        // parent and joins the two views, so they move as one block centred vertically.
        chain.createVerticalChain(0, 3, 0, 4, chainIds, null, ConstraintSet.CHAIN_PACKED)
        chain.applyTo(this)

        actionButton.setOnClickListener {
            listener?.onActionClicked()
        }
        // Tapping the remove label reports onItemClicked, the same callback as tapping the row;
        // only the action button reports onActionClicked.
        removeLabel.setOnClickListener {
            listener?.onItemClicked()
        }
        setOnClickListener {
            listener?.onItemClicked()
        }
    }

    /**
     * Fills the row white and draws the divider before super draws the children, so the children
     * paint over both.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas?.drawColor(Color.WHITE)
        // The line sits half a dp above the bottom so the whole 1dp stroke stays inside the
        // bounds. It stops 60dp short of the right edge; on a 360dp row it runs from 0 to 300dp.
        canvas?.drawLine(0f, measuredHeight - 0.5f.dpToPx(), measuredWidth - 60.dpToPx(), measuredHeight - 0.5f.dpToPx(), strokePaint)
        super.dispatchDraw(canvas)
    }

    fun setData(title: String, subTitle: String) {
        titleView.text = title
        subtitleView.text = subTitle
        // This check runs after the assignment. A blank title such as "" or "   " is replaced with
        // the obsolete_title string, while the subtitle is always shown as given.
        if (title.isBlank())
            titleView.text = context.getString(R.string.obsolete_title)
    }

    fun setIconDrawableRes(iconRes: Int) {
        iconView.setImageDrawable(getDrawableCompat(context, iconRes))
    }

    fun setListener(listener: PassengerItemListener) {
        this.listener = listener
    }

    /**
     * Tints the icon white when checked and iconUnchecked otherwise, replacing whatever filter was
     * set before.
     */
    fun setIconChecked(check: Boolean) {
        LogUtils.info("CHECK_TEST: 1 $check")
        if (check)
            iconView.setColorFilter(context.getColorInt(R.color.white))
        else
            iconView.setColorFilter(context.getColorInt(R.color.iconUnchecked))
    }

    fun setEditable(canEdit: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the rest of the row does not
        // shift when editing is toggled.
        removeLabel.visibility = (if (canEdit) View.VISIBLE else View.INVISIBLE)
    }

    fun setActionVisible(show: Boolean) {
        if (show)
            actionButton.showView()
        else
            actionButton.hideView()
    }

    /**
     * onItemClicked fires from the row and from the remove label, and onActionClicked fires only
     * from the action button.
     */
    interface PassengerItemListener {
        fun onItemClicked()
        fun onActionClicked()
    }

}

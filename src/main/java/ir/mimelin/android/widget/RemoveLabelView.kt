/*
 * Draws a text label inside a thin rounded border and acts as a tappable remove button.
 * onSizeChanged recomputes the border rectangle, and onDraw strokes it before the text is drawn.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.util.applyTextDefaults
import ir.mimelin.android.util.dpToPx
import app.util.getColorInt
import ir.mimelin.android.util.setPaddingDp

/**
 * themedContext builds the HSTextView base, while context supplies the label string and the border
 * colour.
 */
class RemoveLabelView(context: Context, themedContext: Context, style: Int, textSize: Float, textColor: Int) : HSTextView(themedContext, style, textSize, textColor) {
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF()

    init {
        id = View.generateViewId()
        // Starts hidden; the passenger row shows it through setEditable when editing is allowed.
        visibility = View.INVISIBLE
        text = context.getString(R.string.title_remove_label)
        setPaddingDp(8, 4, 8, 4)
        gravity = Gravity.CENTER
        borderPaint.color = context.getColorInt(R.color.grayDark)
        borderPaint.style = Paint.Style.STROKE
        // The stroke is 1 pixel wide, not 1dp, and matches the 1 pixel inset in onSizeChanged.
        borderPaint.strokeWidth = 1f
        applyTextDefaults()
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text paints over the border, which has 4dp corner
        // radii. The rect stays empty until the first size change.
        canvas?.drawRoundRect(rect, 4.dpToPx(), 4.dpToPx(), borderPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect is inset 1px on every side so the centred 1px stroke is not clipped; a 100x40
        // view gets the rect (1,1)-(99,39).
        rect.set(1f, 1f, w - 1f, h - 1f)
    }
}

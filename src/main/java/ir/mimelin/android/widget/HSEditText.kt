/*
 * LinearLayout that holds one EditText placed 24 dp below its top and draws a title string itself
 * in that 24 dp band. LinearLayout normally skips onDraw, so setWillNotDraw(false) is needed for
 * the title to appear. titleRect spans the width minus 8 dp on each side and is recomputed in
 * onSizeChanged and setTitle. onDraw places the title against the rect's right or left edge
 * depending on the paint's alignment. The remaining setters pass their values to the inner
 * EditText.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout

import app.bills.type.LayoutParamsFactory
import app.core.base.util.dpToPxInt
import app.util.getColorInt
import app.core.base.util.intDpToPx
import app.core.base.util.loadTypeface

import ir.mimelin.android.R


/**
 * There is no (Context, AttributeSet) constructor, so this view can only be built in code, not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class HSEditText(context: Context,
                 font: Int = R.font.iran_yekan_regular,
                 textSize: Float = 16f,
                 textColor: Int = R.color.edit_text_color,
                 hint: String = "") : LinearLayout(context) {
    private val editText = EditText(context)

    private var title = ""
    private var titleRect = RectF()
    private var titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    init {

        editText.run {
            typeface = loadTypeface(context, font)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            setTextColor(context.getColorInt(textColor))
            setHint(hint)
        }
        // Anko's horizontalPadding (under a ProGuard name here): 16dp on both sides of this layout.
        setPadding(dpToPxInt(16), paddingTop, dpToPxInt(16), paddingBottom)

        titlePaint.run {
            color = context.getColorInt(R.color.edit_text_color)
            typeface = loadTypeface(context, font)
            // this. picks the paint's textSize rather than the constructor parameter with the same
            // name.
            this.textSize = intDpToPx(12).toFloat()
            textAlign = Paint.Align.RIGHT
        }

        LayoutParamsFactory.createLinearSized(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent).apply {
            // The margin equals the height of titleRect, so the title band sits above the field.
            topMargin = dpToPxInt(24)
        }.also {
            addView(editText, it)
        }

        setWillNotDraw(false)
    }

    fun isTextEmpty(): Boolean = editText.text.toString() == ""

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty title draws nothing. Only RIGHT and LEFT alignment are handled, so CENTER
        // alignment also draws nothing.
        if (title != "") {
            if (titlePaint.textAlign == Paint.Align.RIGHT) {
                titlePaint.getTextBounds(title, 0, title.length, textBounds)
                // The baseline is the band's center minus the center of the glyph bounds. With a
                // band of 0..24 px and bounds of -9..1, the baseline lands at 12 - (-4) = 16.
                canvas?.drawText(title, titleRect.right, titleRect.centerY() - textBounds.exactCenterY(), titlePaint)

            } else if (titlePaint.textAlign == Paint.Align.LEFT) {
                titlePaint.getTextBounds(title, 0, title.length, textBounds)
                canvas?.drawText(title, titleRect.left, titleRect.centerY() - textBounds.exactCenterY(), titlePaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        titleRect.set(intDpToPx(8).toFloat(), 0f, (w - intDpToPx(8)).toFloat(), intDpToPx(24).toFloat())
    }

    fun setError(res: Int) {
        editText.error = context.getString(res)
        editText.requestFocus()
    }

    fun setFilters(filter: Array<InputFilter>) {
        editText.filters = filter
    }

    fun setHint(res: Int) {
        editText.setHint(res)
    }

    fun setImeOption(res: Int) {
        editText.imeOptions = res
    }

    fun setInputType(res: Int) {
        editText.inputType = res
    }

    fun setKeyListener(listener: DigitsKeyListener) {
        editText.keyListener = listener
    }

    /**
     * Replaces every filter set earlier, including those from setFilters, with a single length
     * limit.
     */
    fun setMaxLength(length: Int) {
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(length)
        editText.filters = filterArray
    }

    fun setMaxLines(res: Int) {
        editText.maxLines = res
    }

    fun setSingleLine() {
        editText.setSingleLine()
    }

    fun setText(text: String) {
        editText.setText(text)
    }


    /**
     * Each call adds another watcher and keeps the earlier ones. The callback receives the full
     * text after every change.
     */
    fun setTextChangeListener(listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                listener.invoke(editText.text.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    fun setTextGravity(res: Int) {
        editText.gravity = res
    }

    fun setTitle(res: Int) {
        title = context.getString(res)

        // measuredWidth is 0 before the first measure pass, so this rect is only correct once
        // onSizeChanged recomputes it.
        titleRect.set(intDpToPx(8).toFloat(), 0f, (measuredWidth - intDpToPx(8)).toFloat(), intDpToPx(24).toFloat())
        requestLayout()
        invalidate()
    }

    fun setTitleColor(res: Int) {
        titlePaint.color = context.getColorInt(res)
        invalidate()
    }

    /**
     * Does not invalidate, so the new alignment shows on the next draw.
     */
    fun setTitleTextAlign(align: Paint.Align) {
        titlePaint.textAlign = align
    }

    val text: String
        get() = editText.text.toString()

}

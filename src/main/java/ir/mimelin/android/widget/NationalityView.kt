/*
 * Draws a fixed-size switch between Nationality.IR and Nationality.OTHER on a canvas. A slider
 * sits in one of two slots: a rounded rectangle over a blurred shadow bitmap. As progress runs
 * from 0 to 1, the slider slides to the other slot while both labels change color and weight.
 * setState and toggleState change currentState, then either animate progress through an
 * ObjectAnimator when the view is attached, or jump it straight to 1. The shadow bitmap is built
 * on the first draw and reused after that.
 */
package ir.mimelin.android.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextPaint
import android.view.View
import androidx.annotation.Keep
import app.core.base.common.Nationality
import app.util.ColorInterpolator
import app.util.LogUtils
import app.core.base.util.dpToPxInt
import app.core.base.util.getBoldTypeface
import app.util.getColorInt
import app.core.base.util.getRegularTypeface
import app.core.base.util.intDpToPx
import ir.mimelin.android.R

class NationalityView(context: Context) :
        View(context) {
    private val logTag = "NationalityView"
    private val backgroundColor = context.getColorInt(R.color.btn_bg_white)
    private val shadowColor = context.getColorInt(R.color.btn_bg_disable)
    private val sliderColor = context.getColorInt(R.color.btn_bg_green)
    private val labelColor = context.getColorInt(R.color.text_colorPrimary)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    private val clipPath = Path()
    /**
     * These are pixel sizes used as floats for drawing; onMeasure turns the width and height back
     * into ints.
     */
    private val viewHeight = 40.intDpToPx()
    private val viewWidth = 200.intDpToPx()
    private val cornerRadius = 20.intDpToPx()
    private val leftRect = RectF()
    private val rightRect = RectF()
    private val leftShadowRect = RectF()
    private val rightShadowRect = RectF()
    private val helperRect = RectF()
    private val leftTransition = ColorInterpolator(labelColor, sliderColor)
    private val rightTransition = ColorInterpolator(sliderColor, labelColor)
    /**
     * The shadow is 92 by 34 dp: as wide as a slot (4 to 96 dp) but 2 dp taller than its 32 dp, so
     * it shows below the slider's bottom edge.
     */
    private val blurWidth = dpToPxInt(92)
    private val blurHeight = dpToPxInt(34)
    private var animator: ObjectAnimator? = null
    private var cachedBitmap: Bitmap? = null
    var currentState: Nationality = Nationality.IR
    /**
     * Tracks window attachment so that setState animates only while the view can draw.
     */
    private var attached = false

    /**
     * Slider position, from 0 at the start slot to 1 at the target slot. Keep stops code shrinking
     * from removing setProgress, which ObjectAnimator looks up by the name progress. The equality
     * check skips redundant redraws.
     */
    var progress: Float = 1f
        @Keep
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL

        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = shadowColor
        shadowPaint.alpha = 100

        sliderPaint.color = shadowColor
        sliderPaint.style = Paint.Style.FILL

        textPaint.color = labelColor
        textPaint.textSize = 12.intDpToPx()
        textPaint.typeface = context.getBoldTypeface()
        textPaint.textAlign = Paint.Align.CENTER

        backgroundRect.set(0f, 0f, viewWidth, viewHeight)

        leftRect.set(4.intDpToPx(), 4.intDpToPx(), 96.intDpToPx(), 36.intDpToPx())
        leftShadowRect.set(leftRect.left, leftRect.top + dpToPxInt(1), leftRect.right, leftRect.bottom + dpToPxInt(3))
        // The right slot mirrors the left one: with the 200 dp width it spans 104 to 196 dp, so
        // the left edges of the two slots are 100 dp apart.
        rightRect.set(viewWidth - 96.intDpToPx(), 4.intDpToPx(), viewWidth - 4.intDpToPx(), 36.intDpToPx())
        rightShadowRect.set(rightRect.left, rightRect.top + 1.intDpToPx(), rightRect.right, rightRect.bottom + dpToPxInt(3))
    }


    /**
     * Cancels any running animation first, so two animators never drive progress at once. It then
     * runs progress from 0 to 1 over 300 ms, and each step goes through the progress setter, which
     * redraws.
     */
    private fun startAnimation() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        animator?.duration = 300L
        animator?.start()

    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    fun createBlurredBitmap(w: Int, h: Int): Bitmap {
        val blurryRadius = 25f
        // ALPHA_8 stores one byte per pixel, which matches the U8 element the blur works on; only
        // the alpha of shadowPaint ends up in it.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)
        LogUtils.info("$logTag bitmap size=[${bmp.width} , ${bmp.height}]")

        val c = Canvas(bmp)
        val temp = RectF(0f, 0f, w.toFloat(), h.toFloat())
        c.drawRoundRect(temp, cornerRadius, cornerRadius, shadowPaint)

        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
        // 25 is the largest radius that ScriptIntrinsicBlur accepts.
        theIntrinsic.setRadius(blurryRadius)

        val tmpIn = Allocation.createFromBitmap(rs, bmp)
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // The blurred output is copied back over the source bitmap, so the same Bitmap is returned
        // and the RenderScript objects can be freed.
        tmpOut.copyTo(bmp)
        LogUtils.info("$logTag bitmap size=[${bmp.width} , ${bmp.height}] ")

        rs.destroy()
        theIntrinsic.destroy()
        tmpIn.destroy()
        tmpOut.destroy()

        return bmp
    }

    fun toggleState() {
        setState(if (currentState == Nationality.IR) Nationality.OTHER else Nationality.IR, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // The paint is switched to shadowColor later in this method for the slider, so it is reset
        // to the background color at the start of every draw.
        backgroundPaint.color = backgroundColor
        canvas?.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)


        LogUtils.info("$logTag bgRect          =${backgroundRect.toShortString()} w = ${backgroundRect.width()} , h = ${backgroundRect.height()}")
        LogUtils.info("$logTag leftRectF       =${leftRect.toShortString()} w = ${leftRect.width()} , h = ${leftRect.height()}")
        LogUtils.info("$logTag leftShadowRectF =${leftShadowRect.toShortString()} w = ${leftShadowRect.width()} , h = ${leftShadowRect.height()}")
        LogUtils.info("$logTag rightRectF      =${rightRect.toShortString()} w = ${rightRect.width()} , h = ${rightRect.height()}")
        LogUtils.info("$logTag rightShadowRectF=${rightShadowRect.toShortString()} w = ${rightShadowRect.width()} , h = ${rightShadowRect.height()}")
        backgroundPaint.color = shadowColor

        // This is the baseline that centers text vertically. Ascent is negative, so with an ascent
        // of -11 and a descent of 3 the baseline sits 4 px below the slot's center. Both slots
        // share the same top and bottom, so both labels use it.
        val rightCenterY = rightRect.centerY() - 0.5f * (textPaint.descent() + textPaint.ascent())
        when (currentState) {
            Nationality.IR -> {
                run {
                    if (cachedBitmap == null) {
                        cachedBitmap = createBlurredBitmap(blurWidth, blurHeight)
                    }
                    // For IR the slider moves from the left slot to the right one; at progress 0.5
                    // its left edge is at 4 + 100 × 0.5 = 54 dp.
                    helperRect.set(
                            leftRect.left + (rightRect.left - leftRect.left) * progress,
                            rightRect.top,
                            leftRect.right + (rightRect.right - leftRect.right) * progress,
                            rightRect.bottom
                    )
                    // An ALPHA_8 bitmap is drawn in the paint's color. It is drawn before the
                    // slider, so the slider covers all of it except its lower edge.
                    canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                }
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, backgroundPaint)
            }
            Nationality.OTHER -> {
                run {
                    if (cachedBitmap == null) {
                        cachedBitmap = createBlurredBitmap(blurWidth, blurHeight)
                    }
                    // For OTHER the motion is reversed, running from the right slot to the left
                    // one.
                    helperRect.set(
                            rightRect.left - (rightRect.left - leftRect.left) * progress,
                            leftRect.top,
                            rightRect.right - (rightRect.right - leftRect.right) * progress,
                            leftRect.bottom
                    )
                    LogUtils.info("$logTag , progress=$progress , state= ${currentState.value} , helperRect =${helperRect.toShortString()}")
                    canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                }
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, backgroundPaint)
            }
        }

        // The selected label takes the bold face and rightTransition; the other label takes the
        // regular face and leftTransition. Both are sampled at the current progress.
        textPaint.color = if (currentState == Nationality.IR) rightTransition.colorAt(progress) else leftTransition.colorAt(progress)
        textPaint.typeface = if (currentState == Nationality.IR) context.getBoldTypeface() else context.getRegularTypeface()
        canvas?.drawText(Nationality.IR.namePersian, 0, Nationality.IR.namePersian.length, rightRect.centerX(), rightCenterY, textPaint)


        textPaint.color = if (currentState == Nationality.OTHER) rightTransition.colorAt(progress) else leftTransition.colorAt(progress)
        textPaint.typeface = if (currentState == Nationality.OTHER) context.getBoldTypeface() else context.getRegularTypeface()
        canvas?.drawText(Nationality.OTHER.namePersian, 0, Nationality.OTHER.namePersian.length, leftRect.centerX(), rightCenterY, textPaint)


    }

    /**
     * Ignores the parent's specs and always measures exactly 200 by 40 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY))
    }

    fun setState(type: Nationality, animated: Boolean) {
        // Choosing the current state again does nothing, not even a redraw.
        if (type == currentState) return
        currentState = type
        if (attached && animated) {

            startAnimation()
        } else {
            cancelAnimation()
            progress = 1f
            // This call is needed because the progress setter only redraws when the value changes,
            // and progress may already be 1.
            invalidate()
        }
    }
}

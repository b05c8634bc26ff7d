/*
 * Draws a fixed-size two-option toggle between TripType.ONE_WAY and TripType.ROUND_TRIP, with a
 * rounded accent pill over a blurred shadow that slides between a left slot and a right slot. The
 * shared state is currentState plus the animated fraction progress. setState or toggleState
 * changes the state and then either runs an ObjectAnimator on progress from 0 to 1 or jumps
 * straight to 1. Every change to progress invalidates, so onDraw recomputes the pill position from
 * both values. ONE_WAY ends with the pill on the right slot and ROUND_TRIP on the left, matching
 * where each label is drawn. The shadow bitmap is built lazily on the first draw and reused for
 * every later frame.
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

import app.bills.type.TripType
import app.util.ColorInterpolator
import app.util.LogUtils
import app.core.base.util.dpToPxInt
import app.core.base.util.getBoldTypeface
import app.util.getColorInt
import app.core.base.util.getRegularTypeface
import app.core.base.util.intDpToPx

import ir.mimelin.android.R

/**
 * Built from a Context alone and reads no XML attributes; all colours and geometry are fixed at
 * construction.
 */
class TripTypeView @JvmOverloads constructor(ctx: Context)
    : View(ctx) {

    /**
     * Prefix for every log line this view writes.
     */
    private val tag = "TripTypeView"

    /**
     * Theme colours are resolved once here, so these values stay as they were when the view was
     * created.
     */
    private val bgColor = ctx.getColorInt(R.color.colorSurface)
    private val accentColor = ctx.getColorInt(R.color.colorPrimary)
    private val inactiveColor = ctx.getColorInt(R.color.colorHintText)
    private val textColor = ctx.getColorInt(R.color.colorOnSurface)

    // main background paint
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // shadow paint for background shadow
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val bgRect = RectF()
    private val clipPath = Path()
    /**
     * Pixel geometry converted from dp: a 200 by 40 track with a corner radius of 20, half the
     * height, so both track ends are fully round.
     */
    private val viewHeight = intDpToPx(40)
    private val viewWidth = intDpToPx(200)
    private val cornerRadius = intDpToPx(20)
    private val leftRect = RectF()
    private val rightRect = RectF()
    private val leftShadowRect = RectF()
    private val rightShadowRect = RectF()
    private val helperRect = RectF()

    init {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        // set style of the shadow
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = accentColor
        shadowPaint.alpha = 100

        // set background indicator colors
        indicatorPaint.color = accentColor
        indicatorPaint.style = Paint.Style.FILL

        // set label paint initial values
        labelPaint.color = textColor
        labelPaint.textSize = intDpToPx(12)
        labelPaint.typeface = ctx.getBoldTypeface()
        labelPaint.textAlign = Paint.Align.CENTER

        // set view bounds
        bgRect.set(0f, 0f, viewWidth, viewHeight)
        // The left slot spans 4 to 96 dp across and 4 to 36 dp down, a 92 by 32 pill inset 4 from
        // the track edges; the right slot mirrors it at 104 to 196.
        leftRect.set(intDpToPx(4), intDpToPx(4), intDpToPx(96), intDpToPx(36))
        // Each shadow rect keeps its slot's horizontal edges but sits 1 dp lower at the top and 3
        // dp lower at the bottom.
        leftShadowRect.set(leftRect.left,
                leftRect.top + dpToPxInt(1),
                leftRect.right,
                leftRect.bottom + dpToPxInt(3))
        rightRect.set(viewWidth - intDpToPx(96), intDpToPx(4), viewWidth - intDpToPx(4), intDpToPx(36))
        rightShadowRect.set(rightRect.left,
                rightRect.top + intDpToPx(1),
                rightRect.right,
                rightRect.bottom + dpToPxInt(3))

    }


    /**
     * Selected option. Assigning it directly changes the pill's target without starting an
     * animation or invalidating, whereas setState handles both.
     */
    var currentState: TripType = TripType.ONE_WAY

    /**
     * Set by the window attach and detach callbacks so that setState animates only while the view
     * is attached to a window.
     */
    private var attached = false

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
        // The same paint is switched to the accent colour for the pill further down, so it is
        // reset here; otherwise every frame after the first would paint the track in accent.
        bgPaint.color = bgColor
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)
        LogUtils.info("${tag} bgRect          =${bgRect.toShortString()} w = ${bgRect.width()} , h = ${bgRect.height()}")
        LogUtils.info("${tag} leftRectF       =${leftRect.toShortString()} w = ${leftRect.width()} , h = ${leftRect.height()}")
        LogUtils.info("${tag} leftShadowRectF =${leftShadowRect.toShortString()} w = ${leftShadowRect.width()} , h = ${leftShadowRect.height()}")
        LogUtils.info("${tag} rightRectF      =${rightRect.toShortString()} w = ${rightRect.width()} , h = ${rightRect.height()}")
        LogUtils.info("${tag} rightShadowRectF=${rightShadowRect.toShortString()} w = ${rightShadowRect.width()} , h = ${rightShadowRect.height()}")

        // From here on the paint fills the accent pill.
        bgPaint.color = accentColor

        // drawing background
        val verticalOffset = rightRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) * 0.5f
        // Both branches move the pill from the previous state's slot to the current one as
        // progress goes from 0 to 1; its width stays 92 dp because each edge travels the same 100
        // dp.
        when (currentState) {
            TripType.ONE_WAY -> {
                // The shadow bitmap is created on the first draw and reused afterwards for every
                // frame and both states.
                if (cachedBitmap == null) cachedBitmap = createShadowBitmap(bitmapWidth, bitmapHeight)
                val dw = rightRect.left - leftRect.left
                val dl = rightRect.top
                val dh = leftRect.right
                val dt = rightRect.bottom
                // ONE_WAY slides toward the right slot: at progress 0.5 the left edge is 4 + 100 *
                // 0.5 = 54 dp and the right edge 96 + 100 * 0.5 = 146 dp, and at 1 the rect equals
                // rightRect.
                helperRect.set(leftRect.left + dw * progress, dl, leftRect.right + (rightRect.right - dh) * progress, dt)
                // The shadow is drawn before the pill so it stays beneath it; because the bitmap
                // is alpha-only, Canvas tints it with shadowPaint's accent colour.
                canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)
            }

            TripType.ROUND_TRIP -> {
                if (cachedBitmap == null) cachedBitmap = createShadowBitmap(bitmapWidth, bitmapHeight)
                val dw2 = rightRect.left - leftRect.left
                val dl2 = leftRect.top
                val dh2 = rightRect.right
                // ROUND_TRIP mirrors this toward the left slot: at progress 0.5 the edges are 104
                // - 50 = 54 dp and 196 - 50 = 146 dp, and at 1 the rect equals leftRect.
                helperRect.set(rightRect.left - dw2 * progress, dl2, rightRect.right - (dh2 - leftRect.right) * progress, leftRect.bottom)
                LogUtils.info("${tag} , progress=${progress} , state= ${currentState.value} , helperRect =${helperRect.toShortString()}")
                canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)
            }
        }

        // drawing text labels
        labelPaint.color = if (currentState == TripType.ONE_WAY) activeEvaluator.colorAt(progress) else inactiveEvaluator.colorAt(progress)
        labelPaint.typeface = if (currentState == TripType.ONE_WAY) context.getBoldTypeface() else context.getRegularTypeface()
        // The ONE_WAY label is centred on the right slot and the ROUND_TRIP label on the left
        // slot, so each label sits under the pill once its state is selected.
        canvas?.drawText(TripType.ONE_WAY.namePersian, 0, TripType.ONE_WAY.namePersian.length, rightRect.centerX(), verticalOffset, labelPaint)


        labelPaint.color = if (currentState == TripType.ROUND_TRIP) activeEvaluator.colorAt(progress) else inactiveEvaluator.colorAt(progress)
        labelPaint.typeface = if (currentState == TripType.ROUND_TRIP) context.getBoldTypeface() else context.getRegularTypeface()
        canvas?.drawText(TripType.ROUND_TRIP.namePersian, 0, TripType.ROUND_TRIP.namePersian.length, leftRect.centerX(), verticalOffset, labelPaint)

    }

    /**
     * The parent's specs are ignored and the view always reports exactly viewWidth by viewHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY))
    }

    private var animator: ObjectAnimator? = null

    fun startAnimation() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        animator?.duration = 300
        animator?.start()
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    // progress color translation evaluators
    private val inactiveEvaluator: ColorInterpolator = ColorInterpolator(textColor, inactiveColor)
    /**
     * Two interpolators over the same pair of colours in opposite order, so one label fades in
     * while the other fades out.
     */
    private val activeEvaluator: ColorInterpolator = ColorInterpolator(inactiveColor, textColor)

    // progress of label translation
    @set:Keep
    var progress: Float = 1f
        set(value) {
            // An equal value skips the redraw; any other value, including each animator frame,
            // invalidates so that onDraw recomputes the pill.
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * Produced once by createShadowBitmap and kept for the life of the view.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * At 92 by 34 dp the bitmap is as wide as a slot and 2 dp taller than it, so the blurred
     * shadow extends below the pill.
     */
    private val bitmapWidth = dpToPxInt(92)
    private val bitmapHeight = dpToPxInt(34)

    /**
     * Draws a rounded rect filling an alpha-only bitmap, blurs it in place with RenderScript, and
     * returns the same bitmap.
     */
    private fun createShadowBitmap(w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)!!
        LogUtils.info("${tag} bitmap size=[${bitmap.width} , ${bitmap.height}]")
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Only shadowPaint's alpha of 100 is stored in the single alpha channel, so the shape is
        // recorded at that opacity before blurring.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        val rs = RenderScript.create(context)
        // Element.U8 matches the one byte per pixel of an ALPHA_8 bitmap, and 25 is the largest
        // radius ScriptIntrinsicBlur accepts.
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
        blur.setRadius(25f)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)
        blur.setInput(input)
        blur.forEach(output)
        // The blurred output overwrites the source bitmap, so the returned object holds the
        // blurred shape.
        output.copyTo(bitmap)
        LogUtils.info("${tag} bitmap size=[${bitmap.width} , ${bitmap.height}] ")
        rs.destroy()
        blur.destroy()
        input.destroy()
        output.destroy()
        return bitmap
    }

    fun toggleState() {
        // Always requests animation, so the flip animates whenever the view is attached.
        setState(if (currentState == TripType.ONE_WAY) TripType.ROUND_TRIP else TripType.ONE_WAY, true)
    }

    fun setState(type: TripType, animated: Boolean) {
        // Re-selecting the current state neither restarts nor resets the animation.
        if (type == currentState) return
        currentState = type
        if (attached && animated) {
            startAnimation()
        } else {
            cancelAnimation()
            // Jumps the pill straight onto the new slot. The explicit invalidate is needed because
            // the progress setter skips the redraw when progress is already 1, which is its value
            // after any finished animation.
            progress = 1f
            invalidate()
        }
    }
}

/*
 * Draws a fixed-size toggle with two options: a rounded background, a selector block with a
 * blurred shadow that slides between a left and a right slot, and one label in each slot. setState
 * and toggleState change currentState. They then either start an ObjectAnimator that runs progress
 * from 0 to 1 over 300 ms or set progress straight to 1. Each change to progress invalidates the
 * view, and onDraw places the selector between leftRect and rightRect in the direction that
 * currentState picks. The shadow bitmap is blurred with RenderScript on the first draw and reused
 * after that.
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

import app.bills.type.GasBillType
import app.util.ColorInterpolator
import app.core.base.util.dpToPxInt
import app.core.base.util.getBoldTypeface
import app.util.getColorInt
import app.core.base.util.getRegularTypeface
import ir.mimelin.android.utils.info
import app.core.base.util.intDpToPx
import ir.mimelin.android.R

class GasBillTypeView(context: Context) : View(context) {
    @set:Keep
    var progress = 1f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private val tag = this::class.java.simpleName

    /**
     * Held so that a new animation, or a setState call without animation, can cancel the one still
     * running.
     */
    private var animator: ObjectAnimator? = null
    private var cachedBitmap: Bitmap? = null
    /**
     * setState animates only while this is true, because a view that is not attached to a window
     * is not drawn.
     */
    private var attached = false

    private val bgColor = context.getColorInt(R.color.gas_toggle_background)
    private val shadowColor = context.getColorInt(R.color.gas_toggle_shadow)
    private val textColorOff = context.getColorInt(R.color.gas_toggle_text_off)
    private val textColorOn = context.getColorInt(R.color.gas_toggle_text_on)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    
    private val bgRect = RectF()

    private val clipPath = Path()

    private val viewHeight = intDpToPx(40).toFloat()
    private val viewWidth = intDpToPx(200).toFloat()
    private val cornerRadius = intDpToPx(5).toFloat()

    private val leftRect = RectF()
    private val rightRect = RectF()
    
    private val leftShadowRect = RectF()
    private val rightShadowRect = RectF()

    private val helperRect = RectF()

    var currentState = GasBillType.SUBSCRIPTION_ID

    /**
     * Both interpolators are built from the same two text colors in opposite order. onDraw samples
     * onColors for the selected label and offColors for the other label at the same progress.
     */
    private val offColors = ColorInterpolator(textColorOn, textColorOff)
    private val onColors = ColorInterpolator(textColorOff, textColorOn)

    /**
     * The bitmap is 92 x 34 dp, which is as wide as a 92 x 32 dp slot and 2 dp taller. When it is
     * drawn at the selector's top-left corner, the shadow reaches 2 dp below the selector.
     */
    private val bitmapWidth = dpToPxInt(92)
    private val bitmapHeight = dpToPxInt(34)

    init {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = shadowColor
        shadowPaint.alpha = 100

        accentPaint.color = shadowColor
        accentPaint.style = Paint.Style.FILL

        textPaint.color = textColorOn
        textPaint.textSize = intDpToPx(12).toFloat()
        textPaint.typeface = getBoldTypeface(context)
        textPaint.textAlign = Paint.Align.CENTER

        bgRect.set(0f, 0f, viewWidth, viewHeight)

        // The left slot spans 4..96 dp across and 4..36 dp down. The right slot mirrors it at
        // 104..196 dp, so both slots share the same top, bottom and center Y.
        leftRect.set(
            intDpToPx(4).toFloat(),
            intDpToPx(4).toFloat(),
            intDpToPx(96).toFloat(),
            intDpToPx(36).toFloat()
        )
        leftShadowRect.set(
            leftRect.left,
            leftRect.top + dpToPxInt(1),
            leftRect.right,
            leftRect.bottom + dpToPxInt(3)
        )

        rightRect.set(
            viewWidth - intDpToPx(96),
            intDpToPx(4).toFloat(),
            viewWidth - intDpToPx(4),
            intDpToPx(36).toFloat()
        )
        rightShadowRect.set(
            rightRect.left,
            rightRect.top + intDpToPx(1),
            rightRect.right,
            rightRect.bottom + dpToPxInt(3)
        )

    }

    /**
     * Cancelling first keeps two animators from writing progress at the same time. The new
     * animator always restarts from 0.
     */
    fun animateProgress() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    // Draws a rounded rect into an alpha bitmap and blurs it to serve as the selector's shadow.
    private fun createShadowBitmap(w: Int, h: Int): Bitmap {
        // ALPHA_8 stores coverage only. This matches the single-channel U8 element that the blur
        // script is created with.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)

        info("$tag bitmap size=[${bitmap.width} , ${bitmap.height}]")

        val canvas = Canvas(bitmap)
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), cornerRadius, cornerRadius, shadowPaint)

        // Each call creates and destroys a RenderScript context. The cachedBitmap check in onDraw
        // limits this to one call per view.
        val renderScript = RenderScript.create(context)
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8(renderScript))

        blurScript.run {
            // 25 is the largest radius that ScriptIntrinsicBlur accepts.
            setRadius(25f)
        }

        val inputAllocation = Allocation.createFromBitmap(renderScript, bitmap)
        val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)

        blurScript.run {
            setInput(inputAllocation)
            forEach(outputAllocation)
        }

        outputAllocation.copyTo(bitmap)
        info("$tag bitmap size=[${bitmap.width} , ${bitmap.height}] ")

        renderScript.destroy()
        blurScript.destroy()
        inputAllocation.destroy()
        outputAllocation.destroy()

        return bitmap
    }

    /**
     * The same type returns early, so a repeated call neither restarts the animation nor redraws.
     * The explicit invalidate() is needed because the progress setter skips its own invalidate
     * when progress is already 1, which is the usual value once an animation has finished.
     */
    fun setState(type: GasBillType, animated: Boolean) {
        if (type == currentState) return
        
        currentState = type
        if (attached && animated) {
            animateProgress()
        } else {
            cancelAnimation()
            progress = 1f
            invalidate()
        }
    }

    /**
     * Any state other than SUBSCRIPTION_ID switches to SUBSCRIPTION_ID.
     */
    fun toggleState() {
        val newState = if (GasBillType.SUBSCRIPTION_ID == currentState) {
            GasBillType.BILL_ID
        } else {
            GasBillType.SUBSCRIPTION_ID
        }
        setState(newState, animated = true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }
    
    /**
     * Ignores the parent's specs and forces EXACTLY the fixed width and height, so layout params
     * cannot resize the control.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY)
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }

    override fun onDraw(canvas: Canvas) {
    
        clipPath.reset()
        // bgPaint is recolored to shadowColor further down to fill the selector, so it has to be
        // reset on every frame before the background is filled.
        bgPaint.color = bgColor
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        info("$tag bgRect          =${bgRect.toShortString()} w = ${bgRect.width()} , h = ${bgRect.height()}")
        info("$tag leftRectF       =${leftRect.toShortString()} w = ${leftRect.width()} , h = ${leftRect.height()}")
        info("$tag leftShadowRectF =${leftShadowRect.toShortString()} w = ${leftShadowRect.width()} , h = ${leftShadowRect.height()}")
        info("$tag rightRectF      =${rightRect.toShortString()} w = ${rightRect.width()} , h = ${rightRect.height()}")
        info("$tag rightShadowRectF=${rightShadowRect.toShortString()} w = ${rightShadowRect.width()} , h = ${rightShadowRect.height()}")

        bgPaint.color = shadowColor

        // This baseline centers the text vertically. ascent is negative, so with ascent -12 and
        // descent 3 the baseline lands 4.5 px below the slot center.
        val textY = rightRect.centerY() - 0.5f * (textPaint.descent() + textPaint.ascent())

        when (currentState) {
            GasBillType.SUBSCRIPTION_ID -> {
                if (cachedBitmap == null) {
                    cachedBitmap = createShadowBitmap(bitmapWidth, bitmapHeight)
                }

                // In SUBSCRIPTION_ID the selector moves from the left slot at progress 0 to the
                // right slot at 1. At 0.5 its left edge is 4 + 0.5 * (104 - 4) = 54 dp and its
                // right edge is 96 + 0.5 * (196 - 96) = 146 dp.
                val l = leftRect.left + progress * (rightRect.left - leftRect.left)
                val t = rightRect.top
                val r = leftRect.right + progress * (rightRect.right - leftRect.right)
                val b = rightRect.bottom

                helperRect.set(l, t, r, b)
                // The shadow is drawn first, so the selector fill covers all of it except the
                // blurred fringe.
                canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)
            }
            GasBillType.BILL_ID -> {
                if (cachedBitmap == null) {
                    cachedBitmap = createShadowBitmap(bitmapWidth, bitmapHeight)
                }

                // Mirrors the branch above: BILL_ID starts in the right slot at progress 0 and
                // ends in the left slot at 1.
                val l = rightRect.left - progress * (rightRect.left - leftRect.left)
                val t = leftRect.top
                val r = rightRect.right - progress * (rightRect.right - leftRect.right)
                val b = leftRect.bottom

                helperRect.set(l, t, r, b)

                info("$tag , progress=$progress , state= ${currentState.value} , helperRect =${helperRect.toShortString()}")

                canvas?.drawBitmap(cachedBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)

            }
            else -> {
            }
        }

        // right text
        textPaint.color = if (GasBillType.SUBSCRIPTION_ID == currentState) {
            // The selected state's label gets onColors and bold type, and the other label gets
            // offColors and regular type. Both colors are sampled at the same progress.
            onColors.colorAt(progress)
        } else {
            offColors.colorAt(progress)
        }

        textPaint.typeface = if (GasBillType.SUBSCRIPTION_ID == currentState) {
            getBoldTypeface(context)
        } else {
            getRegularTypeface(context)
        }
        // SUBSCRIPTION_ID's label sits in the right slot, which is where the selector ends up in
        // that state.
        canvas?.drawText(GasBillType.SUBSCRIPTION_ID.namePersian, 0, GasBillType.SUBSCRIPTION_ID.namePersian.length, rightRect.centerX(), textY, textPaint)


        // left text
        textPaint.color = if (GasBillType.BILL_ID == currentState) {
            onColors.colorAt(progress)
        } else {
            offColors.colorAt(progress)
        }

        textPaint.typeface = if (GasBillType.BILL_ID == currentState) {
            getBoldTypeface(context)
        } else {
            getRegularTypeface(context)
        }
        canvas?.drawText(GasBillType.BILL_ID.namePersian, 0, GasBillType.BILL_ID.namePersian.length, leftRect.centerX(), textY, textPaint)

    }

}

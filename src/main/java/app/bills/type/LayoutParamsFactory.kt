/*
 * Builds FrameLayout and LinearLayout params from dp sizes, so callers can mix dp numbers with the
 * MATCH_PARENT and WRAP_CONTENT constants. Sizes go through toPixels, which leaves negative values
 * as they are and scales the rest by the system display density. Float margins are scaled the same
 * way, while Int margins go through the imported app.util helper. The object has no mutable state.
 */
package app.bills.type

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.content.res.Resources
import app.util.dpToPxInt

object LayoutParamsFactory {

    private const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    private const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Multiplies by the system density and truncates toward zero: 4.5f at density 2.625 gives
     * 11.8125, so 11 px.
     */
    private val Float.dpToPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Hands off to the imported app.util extension and is used only for Int margins.
     */
    private val Int.dpToPxInt: Int get() = dpToPxInt()

    // Negative values are MATCH_PARENT / WRAP_CONTENT and are passed through unconverted
    fun toPixels(value: Float): Int = if (value < 0) value.toInt() else value.dpToPx

    /**
     * Lets callers such as InquiryAdapter pass the raw constants, which toPixels keeps as -1 and
     * -2.
     */
    @JvmStatic
    val matchParent = MATCH_PARENT

    @JvmStatic
    val wrapContent = WRAP_CONTENT

    // --- FrameLayout ---
    @JvmStatic
    fun createFrameParamsWithMargins(
        width: Int,
        height: Float,
        gravity: Int,
        marginLeft: Float = 0f,
        marginTop: Float = 0f,
        marginRight: Float = 0f,
        marginBottom: Float = 0f,
    ): FrameLayout.LayoutParams {
        // Width comes in as an Int and height as a Float, and both go through toPixels. The
        // margins skip toPixels, so a negative margin is scaled instead of passed through.
        return FrameLayout.LayoutParams(
            toPixels(width.toFloat()),
            toPixels(height),
            gravity
        ).apply {
            setMargins(marginLeft.dpToPx, marginTop.dpToPx, marginRight.dpToPx, marginBottom.dpToPx)
        }
    }

    /**
     * Int sizes are widened to Float only so they can reach toPixels.
     */
    fun createFrameWithGravity(width: Int, height: Int, gravity: Int) =
        FrameLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height.toFloat()), gravity)

    fun createFrameSized(width: Int, height: Float) =
        FrameLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height))

    // --- LinearLayout ---
    fun createLinearWeighted(
        width: Int,
        height: Int,
        weight: Float
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat()),
        weight
    )

    /**
     * The child's gravity is set after construction, because the weighted constructor does not
     * take one.
     */
    fun createLinearWeightedGravity(
        width: Int,
        height: Int,
        weight: Float,
        gravity: Int
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat()),
        weight
    ).apply { this.gravity = gravity }

    fun createLinearWeightedGravityMargins(
        width: Int,
        height: Int,
        weight: Float,
        gravity: Int,
        marginLeft: Int = 0,
        marginTop: Int = 0,
        marginRight: Int = 0,
        marginBottom: Int = 0
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat()),
        weight
    ).apply {
        // Int margins use dpToPxInt, not the Float density multiply used by the frame builder.
        setMargins(marginLeft.dpToPxInt, marginTop.dpToPxInt, marginRight.dpToPxInt, marginBottom.dpToPxInt)
        this.gravity = gravity
    }

    fun createLinearGravity(
        width: Int,
        height: Int,
        gravity: Int
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat())
    ).apply {
        this.gravity = gravity
    }

    fun createLinearGravityMargins(
        width: Int,
        height: Int,
        gravity: Int,
        leftMargin: Int = 0,
        topMargin: Int = 0,
        rightMargin: Int = 0,
        bottomMargin: Int = 0
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat())
    ).apply {
        this.gravity = gravity
        setMargins(leftMargin.dpToPxInt, topMargin.dpToPxInt, rightMargin.dpToPxInt, bottomMargin.dpToPxInt)
    }

    fun createLinearSized(width: Int, height: Int) =
        LinearLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height.toFloat()))

    fun createLinearWithMarginsDp(
        width: Int,
        height: Int,
        marginStart: Float = 0f,
        marginTop: Float = 0f,
        marginEnd: Float = 0f,
        marginBottom: Float = 0f
    ) = LinearLayout.LayoutParams(
        toPixels(width.toFloat()),
        toPixels(height.toFloat())
    ).apply {
        // setMargins fills left and right, so marginStart always goes on the left and marginEnd on
        // the right, whatever the layout direction.
        setMargins(
            marginStart.dpToPx,
            marginTop.dpToPx,
            marginEnd.dpToPx,
            marginBottom.dpToPx
        )
    }

    fun createLinearWithMarginsPx(
        width: Float,
        height: Float,
        marginStart: Int = 0,
        marginTop: Int = 0,
        marginEnd: Int = 0,
        marginBottom: Int = 0
    ) = LinearLayout.LayoutParams(
        toPixels(width),
        toPixels(height)
    ).apply {
        // Width and height are Floats here, but the Int margins still go through dpToPxInt.
        setMargins(marginStart.dpToPxInt, marginTop.dpToPxInt, marginEnd.dpToPxInt, marginBottom.dpToPxInt)
    }
}

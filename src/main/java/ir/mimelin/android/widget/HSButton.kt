/*
 * Material button that takes its default style attribute from buttonType and then styles itself in
 * code. It sets a wrap-content layout 36 dp tall, horizontal padding, a newly generated id,
 * optional text, a medium typeface and a corner radius. Finally it applies colors chosen by
 * matching buttonType.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton

import app.core.base.util.dpToPxInt
import app.util.getColorInt
import app.core.base.util.getMediumTypeface

import ir.mimelin.android.R

open class HSButton(
    context: Context,
    private var buttonType: Int,
    private var textRes: Int
) : MaterialButton(context, null, buttonType) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPxInt(36))
        applyStyle()
    }

    fun applyStyle() {
        val paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.standardMargin)
        setPadding(paddingHorizontal, 0, context.resources.getDimensionPixelSize(R.dimen.standardMargin), 0)
        // A new id is generated on every applyStyle call, so calling it again changes the view's
        // id.
        id = generateViewId()
        // A textRes of 0 leaves the text unset.
        if (textRes != 0)
            setText(textRes)

        typeface = getMediumTypeface(context)
        setCornerRadiusResource(R.dimen.standardCornerRadius)


        // buttonType is the same value passed to MaterialButton as defStyleAttr. A value that
        // matches no branch keeps only what that style supplies.
        when (buttonType) {
            2130968966 -> {
                val bgColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ColorStateList.valueOf(context.getColorInt(R.color.button_background))
                } else {
                    ColorStateList.valueOf(context.getColorInt(R.color.button_background))
                }

                backgroundTintList = bgColor
                setTextColor(context.getColorInt(R.color.button_text))

            }
            2130969352 -> {
                val bgColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ColorStateList.valueOf(context.getColorInt(R.color.button_background))
                } else {
                    ColorStateList.valueOf(context.getColorInt(R.color.button_background))
                }

                backgroundTintList = bgColor
                setTextColor(context.getColorInt(R.color.button_text))
            }
            2130969293 -> {
                setRippleColorResource(2131100161)
                setTextColor(context.getColorInt(2131100163))

                setStrokeColorResource(2131100162)
                // strokeWidth is in pixels.
                strokeWidth = 5
            }
            2130969508 ->{
                setRippleColorResource(2131100200)
                setTextColor(context.getColorInt(2131100201))
            }
        }

    }

    /**
     * Takes a color resource id, not a color int, and resolves it before tinting.
     */
    fun setBackColor(color: Int) {
        backgroundTintList = ColorStateList.valueOf(context.getColorInt(color))
    }

}

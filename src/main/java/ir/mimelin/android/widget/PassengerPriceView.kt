/*
 * Builds a price row in code on a white background. An icon sits at the right edge, with a
 * passengers line and a per-passenger price under it beside the icon, and a total price sits on
 * the left. Children are added first. ConstraintSets are then applied in turn, each cloned from
 * the current layout so earlier anchors carry over, and a vertical chain comes last. setData fills
 * the three texts and setIconDrawableRes swaps the icon.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.mimelin.android.R
import app.util.dpToPxInt
import app.util.getColorInt
import ir.mimelin.android.util.getDrawableCompat

class PassengerPriceView : ConstraintLayout {

    internal val passengersView: HSTextView
    internal val pricePerPassengerView: HSTextView
    internal val priceView: HSTextView
    internal val iconView: ImageView

    constructor(context: Context) : super(context) {
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
        priceView = HSTextView(context, R.font.regular, 13f, R.color.gray).apply { id = View.generateViewId() }
        passengersView = HSTextView(context, R.font.regular, 14f, R.color.fontColor).apply { id = View.generateViewId() }
        pricePerPassengerView = HSTextView(context, R.font.regular, 12f, R.color.grayDark).apply { id = View.generateViewId() }
        iconView = ImageView(context).apply { id = View.generateViewId() }
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The grayDark tint is set once here, so it also applies to any drawable that
        // setIconDrawableRes supplies later.
        iconView.setColorFilter(context.getColorInt(R.color.grayDark))
        addView(iconView, LayoutParams(28.dpToPxInt(), 28.dpToPxInt()))
        addView(passengersView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(pricePerPassengerView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(priceView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))

        val passengersSet = ConstraintSet()
        passengersSet.clone(this)
        // The side numbers are ConstraintSet constants (1 left, 2 right, 3 top, 4 bottom), and id
        // is this layout. The icon sits 16dp from the right and is centred vertically, with 8dp
        // above and below.
        passengersSet.connect(iconView.id, 2, id, 2, 16.dpToPxInt())
        passengersSet.connect(iconView.id, 3, id, 3, 8.dpToPxInt())
        passengersSet.connect(iconView.id, 4, id, 4, 8.dpToPxInt())
        passengersSet.applyTo(this)

        val priceSet = ConstraintSet()
        priceSet.clone(this)
        // The passengers line ends 16dp left of the icon; the chain applied later replaces its top
        // anchor.
        priceSet.connect(passengersView.id, 2, iconView.id, 1, 16.dpToPxInt())
        priceSet.connect(passengersView.id, 3, id, 3, 0)
        priceSet.applyTo(this)

        val priceViewSet = ConstraintSet()
        priceViewSet.clone(this)
        // The total price sits 16dp from the left edge and is tied to both top and bottom, so it
        // is centred vertically.
        priceViewSet.connect(priceView.id, 1, id, 1, 16.dpToPxInt())
        priceViewSet.connect(priceView.id, 3, id, 3, 0)
        priceViewSet.connect(priceView.id, 4, id, 4, 0)
        priceViewSet.applyTo(this)

        val priceAndPricePerPassengerSet = ConstraintSet()
        priceAndPricePerPassengerSet.clone(this)
        // The per-passenger line spans from 16dp off the left edge to the passengers line's right
        // edge, and sits below that line.
        priceAndPricePerPassengerSet.connect(pricePerPassengerView.id, 2, passengersView.id, 2, 0)
        priceAndPricePerPassengerSet.connect(pricePerPassengerView.id, 1, id, 1, 16.dpToPxInt())
        priceAndPricePerPassengerSet.connect(pricePerPassengerView.id, 3, passengersView.id, 4, 0)
        priceAndPricePerPassengerSet.connect(pricePerPassengerView.id, 4, id, 4, 0)
        priceAndPricePerPassengerSet.applyTo(this)

        val chainIds = intArrayOf(passengersView.id, pricePerPassengerView.id)
        val chain = ConstraintSet()
        chain.clone(this)
        // The spread chain shares the free vertical space around the two lines instead of packing
        // them together.
        chain.createVerticalChain(0, 3, 0, 4, chainIds, null, ConstraintSet.CHAIN_SPREAD)
        chain.applyTo(this)
    }

    /**
     * price is a CharSequence so styled spans reach the view as they are; the other two are plain
     * strings.
     */
    fun setData(passengers: String, pricePerPassenger: String, price: CharSequence) {
        passengersView.text = passengers
        pricePerPassengerView.text = pricePerPassenger
        priceView.text = price
    }

    fun setIconDrawableRes(iconRes: Int) {
        iconView.setImageDrawable(getDrawableCompat(context, iconRes))
    }
}

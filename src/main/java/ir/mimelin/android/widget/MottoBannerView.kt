/*
 * Builds a flat, rounded card banner entirely in code. The constructor reads an image, a title, a
 * subtitle and a button label from the MottoBannerView styled attributes, then styles the two text
 * views. It stacks the title, the subtitle and the more button in a vertical column. It then
 * places the image and that column side by side in a right-to-left row on a gradient background,
 * which becomes the card's single child. Clicks on the more button reach callers only through
 * setOnMoreClickListener.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.bills.type.LayoutParamsFactory.createLinearGravityMargins
import app.bills.type.LayoutParamsFactory.createLinearSized
import app.bills.type.LayoutParamsFactory.createLinearWeightedGravityMargins
import app.bills.type.LayoutParamsFactory.matchParent
import app.bills.type.LayoutParamsFactory.wrapContent
import app.core.base.util.getRegularTypefaceAlt
import app.core.base.util.getRegularTypefaceAlt2
import app.core.base.util.intDpToPx
import ir.mimelin.android.R

class MottoBannerView :
    CardView {
    private val imageView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val moreButton: LeftArrowButton
    private val textLayout: LinearLayout
    private val rootLayout: LinearLayout

    /**
     * JvmOverloads provides the one-, two- and three-argument constructors that code and XML
     * inflation call; all six view fields are assigned in here, before it returns.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {

        imageView = ImageView(context)
        titleView = TextView(context)
        subtitleView = TextView(context)
        moreButton = LeftArrowButton(context)
        cardElevation = 0.intDpToPx()
        radius = 8.intDpToPx()
        // msvt_image is optional. A missing one gives resource id 0, which
        // ContextCompat.getDrawable cannot resolve, so the image is then left empty.
        with(context.obtainStyledAttributes(attrs, R.styleable.MottoBannerView, defStyle, 0)) {
            val imageRes = getResourceId(R.styleable.MottoBannerView_msvt_image, 0)
            if (imageRes != 0) imageView.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
            // A missing title or subtitle attribute yields null, which leaves that text view
            // empty.
            titleView.text = getString(R.styleable.MottoBannerView_msvt_title)
            subtitleView.text = getString(R.styleable.MottoBannerView_msvt_subtitle)
            moreButton.text = getString(R.styleable.MottoBannerView_more_str) ?: ""
            // Recycling hands the TypedArray back to the system pool, so it must come after every
            // read from it.
            recycle()
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        titleView.run {
            typeface = context.getRegularTypefaceAlt()
            setTextColor(ContextCompat.getColor(context, R.color.text_colorPrimary))
            textSize = 14f

        }
        subtitleView.run {
            typeface = context.getRegularTypefaceAlt2()
            setTextColor(ContextCompat.getColor(context, R.color.text_hint_grey))
            textSize = 11f
        }
        textLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                    titleView,
                    createLinearGravityMargins(wrapContent, wrapContent, Gravity.TOP or Gravity.RIGHT, topMargin = 20)
            )
            addView(
                    subtitleView,
                    createLinearGravityMargins(wrapContent, wrapContent, Gravity.TOP or Gravity.RIGHT, topMargin = 5)
            )
            addView(
                    moreButton,
                    createLinearGravityMargins(wrapContent, wrapContent, Gravity.LEFT, topMargin = 30)
            )
        }
        rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // In right-to-left direction the first child added, the image, sits at the right edge
            // and the text column lies to its left.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            background = ContextCompat.getDrawable(context, R.drawable.gradient_welcome_card_purple)
            layoutParams = createLinearSized(matchParent, matchParent)
            addView(
                    imageView,
                    createLinearWeightedGravityMargins(0, wrapContent, 1f, Gravity.CENTER, 0, 20, 16, 28)
            )
            addView(
                    textLayout,
                    createLinearGravityMargins(
                            wrapContent,
                            wrapContent,
                            Gravity.TOP,
                            leftMargin = 12,
                            topMargin = 16,
                            bottomMargin = 16
                    )
            )

        }
        addView(rootLayout)

    }


    /**
     * Wraps the lambda in a click listener on the more button; a later call replaces the earlier
     * one, because a view keeps only one click listener.
     */
    fun setOnMoreClickListener(listener: () -> Unit) {
        this.moreButton.setOnClickListener {
            listener()
        }
    }
}

/*
 * Turns a list of markup blocks into a vertical feed of views built in code. getItemViewType maps
 * each block's type string to a view-type number, onCreateViewHolder builds a styled view and
 * holder for that number, and onBindViewHolder passes the holder the block field that matches its
 * class. Both heading kinds share one holder, so binding checks the view type again to choose
 * between heading1 and heading2. Block types the adapter does not know become an empty view that
 * is never bound. Data enters only through setItems and clear, and each of them redraws the whole
 * list.
 */
package app.ui.content.adapters

import android.content.Context
import android.graphics.Color
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.markup.MarkupResponse
import app.util.dpToPxInt
import app.util.setScaledImage
import app.util.setupImageView
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.bannerslider.Slider

class LiveItemAdapter(val context: Context) :
    RecyclerView.Adapter<LiveItemAdapter.BaseViewHolder<*>>() {

    /**
     * The adapter owns this list: setItems refills it instead of keeping the caller's list, so
     * later edits to that list don't reach the adapter.
     */
    private val liveItems = arrayListOf<MarkupResponse.InsuranceListItem>()

    /**
     * A common base that lets one adapter hold holders for every block kind; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    abstract class BaseViewHolder<in T>(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = liveItems.size

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive, so a type of "Heading1" falls through to
        // VIEW_TYPE_UNKNOWN.
        return when (liveItems[position].type) {
            "slider" -> VIEW_TYPE_SLIDER
            "image" -> VIEW_TYPE_IMAGE
            "heading1" -> VIEW_TYPE_HEADING_1
            "heading2" -> VIEW_TYPE_HEADING_2
            "normalText" -> VIEW_TYPE_NORMAL_TEXT
            "numbering" -> VIEW_TYPE_NUMBERING
            "bullet" -> VIEW_TYPE_BULLET
            else -> VIEW_TYPE_UNKNOWN
        }
    }

    /**
     * The casts only change the static generic type. Kotlin erases generics at runtime, so the
     * casts cannot fail, and the holder's real class still decides the binding in
     * onBindViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_HEADING_1 -> {
                val headerView = HSTextView(
                    context = parent.context,
                    textStyle = R.style.Charity_Headline,
                    textSize = 20f,
                    textAlignment = R.id.textViewGravityCenterVertical
                ).apply {
                    // Both heading kinds use 16dp at the sides and 4dp above and below; they
                    // differ only in style and in text size, 20 against 16.
                    setPadding(dpToPxInt(16), dpToPxInt(4), dpToPxInt(16), dpToPxInt(4))
                    layoutParams =
                        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
                HeaderViewHolder(headerView)
            }
            VIEW_TYPE_SLIDER -> {
                val sliderView = Slider(parent.context).apply {
                    // The slider fills the width and has a 16dp gap above it, which separates it
                    // from the block before.
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).also { it.topMargin = dpToPxInt(16) }
                    setUp()
                    setClipToPadding(false)
                    setAnimateIndicators(false)
                    setInterval(5000)
                }
                SliderViewHolder(
                    sliderView
                ) as BaseViewHolder<MarkupResponse.HeaderItem>
            }
            VIEW_TYPE_HEADING_2 -> {
                val headerView = HSTextView(
                    context = parent.context,
                    textStyle = R.style.Charity_Body,
                    textSize = 16f,
                    textAlignment = R.id.textViewGravityCenterVertical
                ).apply {
                    setPadding(dpToPxInt(16), dpToPxInt(4), dpToPxInt(16), dpToPxInt(4))
                    layoutParams =
                        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
                HeaderViewHolder(headerView)
            }
            VIEW_TYPE_NORMAL_TEXT -> {
                val normalTextView = HSTextView(
                    context = parent.context,
                    textStyle = R.font.amount_font,
                    textSize = 12f,
                    textAlignment = R.color.live_item_text
                ).apply {
                    // Normal text keeps 12dp below it, where the other text blocks keep 4dp, which
                    // leaves more room after a paragraph.
                    setPadding(
                        dpToPxInt(16),
                        dpToPxInt(4),
                        dpToPxInt(16),
                        dpToPxInt(12)
                    )
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                }
                NormalTextViewHolder(
                    normalTextView
                )
            }
            VIEW_TYPE_NUMBERING -> {
                val normalTextView = HSTextView(
                    context = parent.context,
                    textStyle = R.style.Charity_Headline,
                    textSize = 14f,
                    textAlignment = R.color.live_item_text
                ).apply {
                    setPadding(
                        dpToPxInt(16),
                        dpToPxInt(4),
                        dpToPxInt(16),
                        dpToPxInt(4)
                    )
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                }
                NumberingViewHolder(
                    normalTextView
                ) as BaseViewHolder<MarkupResponse.NormalTextItem>
            }
            VIEW_TYPE_BULLET -> {
                val normalTextView = HSTextView(
                    context = parent.context,
                    textStyle = R.style.Charity_Headline,
                    textSize = 14f,
                    textAlignment = R.color.live_item_text
                ).apply {
                    // Bullets start 12dp from the left instead of the 16dp used by the other text
                    // blocks, and BulletViewHolder also opens every line with two spaces.
                    setPadding(
                        dpToPxInt(12),
                        dpToPxInt(4),
                        dpToPxInt(16),
                        dpToPxInt(4)
                    )
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                }
                BulletViewHolder(
                    normalTextView
                ) as BaseViewHolder<MarkupResponse.NormalTextItem>
            }
            VIEW_TYPE_IMAGE -> {
                val imageView = ImageView(parent.context).apply {
                    // maxHeight only takes effect while adjustViewBounds is true, so together
                    // these cap images at 200dp tall and keep their aspect ratio.
                    adjustViewBounds = true
                    maxHeight = dpToPxInt(200)
                    setupImageView()
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.rightMargin = dpToPxInt(8)
                        it.leftMargin = dpToPxInt(8)
                        it.topMargin = dpToPxInt(8)
                        it.bottomMargin = dpToPxInt(8)
                    }
                }
                ImageViewHolder(imageView) as BaseViewHolder<MarkupResponse.NormalTextItem>
            }
            else -> {
                // Unknown blocks get a bare View with no content. onBindViewHolder has no branch
                // for PlainViewHolder, so the view stays empty. It is built from the adapter's
                // context, not the parent's.
                PlainViewHolder(
                    View(this.context)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Each branch reads only the block field for its own holder; the other fields may be null,
        // and every bind accepts a nullable item.
        val item = liveItems[position]
        when (holder) {
            is SliderViewHolder -> {
                holder.bind(item.slider)
            }
            is HeaderViewHolder -> {
                // HeaderViewHolder serves both heading kinds, so the view type decides which field
                // to read, and anything other than heading 1 reads heading2.
                val headerType = when (getItemViewType(position)) {
                    VIEW_TYPE_HEADING_1 -> item.heading1
                    else -> item.heading2
                }
                holder.bind(headerType)
            }
            is NormalTextViewHolder -> {
                holder.bind(item.normalText)
            }
            is BulletViewHolder -> {
                holder.bind(item.bullet)
            }
            is ImageViewHolder -> {
                holder.bind(item.image)
            }
            is NumberingViewHolder -> {
                holder.bind(item.numbering)
            }
        }
    }

    /**
     * Copies the given blocks into the adapter's own list and redraws every row, because
     * notifyDataSetChanged reports no change for any single item.
     */
    fun setItems(data: ArrayList<MarkupResponse.InsuranceListItem>) {
        this.liveItems.clear()
        this.liveItems += data
        notifyDataSetChanged()
    }

    /**
     * Empties the feed until the next setItems fills it again.
     */
    fun clear() {
        this.liveItems.clear()
        notifyDataSetChanged()
    }

    inner class PlainViewHolder(val view: View) :
        BaseViewHolder<MarkupResponse.NormalTextItem>(view)

    inner class SliderViewHolder(val sliderView: Slider) :
        BaseViewHolder<MarkupResponse.SliderItem>(sliderView) {
        fun bind(slider: MarkupResponse.SliderItem?) {
            // Every bind makes a fresh LinkSliderAdapter, so a recycled slider never shows the
            // links of the previous block, and a block without a slider gets an empty list.
            sliderView.setAdapter(
                LinkSliderAdapter().apply {
                    setLinks(slider?.links ?: arrayListOf())
                })
        }
    }

    inner class HeaderViewHolder(val headerView: HSTextView) :
        BaseViewHolder<MarkupResponse.HeaderItem>(headerView) {
        /**
         * The colour is read once, when the holder is created and before any bind can change it,
         * so a recycled view that showed a coloured heading can return to its starting colour.
         */
        private val defaultTextColors = headerView.textColors
        fun bind(header: MarkupResponse.HeaderItem?) {
            headerView.text = header?.text
            // A block without a colour gets the view's own.
            header?.color?.let { headerView.setTextColor(Color.parseColor(it)) }
                ?: headerView.setTextColor(defaultTextColors)
            // This runs after the text is set and turns web URLs in that text into tappable links;
            // it must follow each new text, because the new text carries none of the old links.
            Linkify.addLinks(headerView, Linkify.WEB_URLS)
        }
    }

    inner class NormalTextViewHolder(val normalTextView: HSTextView) :
        BaseViewHolder<MarkupResponse.NormalTextItem>(normalTextView) {
        fun bind(normalText: MarkupResponse.NormalTextItem?) {
            normalTextView.text = normalText?.text
            // With no colour given, this leaves the text colour as it is, where HeaderViewHolder
            // resets it. A colour string that Color.parseColor can't read throws
            // IllegalArgumentException.
            normalText?.color?.let { normalTextView.setTextColor(Color.parseColor(it)) }
            Linkify.addLinks(normalTextView, Linkify.WEB_URLS)
        }
    }

    inner class BulletViewHolder(val bulletView: HSTextView) :
        BaseViewHolder<MarkupResponse.BulletItem>(bulletView) {
        fun bind(bullet: MarkupResponse.BulletItem?) {
            // Builds one line per item, joined by newlines with none after the last, so ["a", "b"]
            // gives "  • a\n  • b". A missing block or item list leaves the text empty.
            var bullets = ""
            bullet?.items?.forEachIndexed { index, s ->
                bullets += "  \u2022 $s"
                if (index < bullet.items.lastIndex)
                    bullets += "\n"

            }
            bulletView.text = bullets
            bullet?.color?.let { bulletView.setTextColor(Color.parseColor(it)) }
            Linkify.addLinks(bulletView, Linkify.WEB_URLS)
        }
    }

    inner class ImageViewHolder(val imageView: ImageView) :
        BaseViewHolder<MarkupResponse.ImageItem>(imageView) {
        fun bind(image: MarkupResponse.ImageItem?) {
            // A missing block or URL is passed on as an empty string.
            imageView.setScaledImage(context, image?.url ?: "")
        }
    }

    inner class NumberingViewHolder(val numberingView: HSTextView) :
        BaseViewHolder<MarkupResponse.NumberingItem>(numberingView) {
        fun bind(numbering: MarkupResponse.NumberingItem?) {
            // Uses the same layout as the bullet list but numbers from 1, so ["a", "b"] gives "
            // 1- a\n  2- b".
            var bullets = ""
            numbering?.items?.forEachIndexed { index, s ->
                bullets += "  ${index + 1}- $s"
                if (index < numbering.items.lastIndex)
                    bullets += "\n"

            }
            numberingView.text = bullets
            numbering?.color?.let { numberingView.setTextColor(Color.parseColor(it)) }
            Linkify.addLinks(numberingView, Linkify.WEB_URLS)
        }
    }

    companion object {
        /**
         * getItemViewType returns this for any type string it doesn't match, and the else branch
         * in onCreateViewHolder handles it.
         */
        private const val VIEW_TYPE_UNKNOWN = -1
        private const val VIEW_TYPE_SLIDER = 0
        private const val VIEW_TYPE_HEADING_1 = 1
        private const val VIEW_TYPE_HEADING_2 = 2
        private const val VIEW_TYPE_NORMAL_TEXT = 3
        private const val VIEW_TYPE_BULLET = 4
        private const val VIEW_TYPE_IMAGE = 5
        private const val VIEW_TYPE_NUMBERING = 6
    }
}

/*
 * Wraps a horizontal RecyclerView that snaps one page at a time around a BaseSliderAdapter, which
 * only binds the slides. Auto-advance is a single Runnable that scrolls to the next slide and then
 * posts itself again while the interval is positive. setInterval restarts that chain. Attaching to
 * the window restarts it with the stored interval, and detaching cancels it. The image loader is
 * one nullable value held in the companion and shared by every Slider.
 */
package ir.mimelin.android.widget.bannerslider

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.shared.image.SliderImageLoader
import app.widget.slider.adapters.BaseSliderAdapter
import app.widget.slider.viewholder.ImageSlideViewHolder

/**
 * A banner slider. Its images load through the loader set once with [init]. The slides page
 * sideways, one at a time, and move on by themselves every interval.
 */
class Slider(context: Context) : FrameLayout(context) {

    /**
     * The pager is built with the view but only gets its layout manager and parent in setUp.
     */
    private val pager = RecyclerView(context)
    /**
     * Kept after posting so onAttachedToWindow can restart the chain; 0 or less means nothing is
     * posted.
     */
    private var interval = 0
    /**
     * The same Runnable instance is posted every time, so removeCallbacks(advance) cancels
     * whichever post is pending.
     */
    private val advance = Runnable { showNext() }

    /** Lays the pager out; call once before setAdapter. */
    fun setUp() {
        pager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Makes a fling settle on a single page instead of stopping between slides.
        PagerSnapHelper().attachToRecyclerView(pager)
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAdapter(adapter: BaseSliderAdapter) {
        pager.adapter = object : RecyclerView.Adapter<ImageSlideViewHolder>() {
            // Each holder gets its own new ImageView that fills the pager's width.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageSlideViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
                })

            // The count is asked of the wrapped adapter on every call, not copied.
            override fun getItemCount() = adapter.getItemCount()

            // The wrapped adapter takes the position first and the holder second.
            override fun onBindViewHolder(holder: ImageSlideViewHolder, position: Int) =
                adapter.onBindViewHolder(position, holder)
        }
    }

    /** This slider draws no page indicators to animate. */
    @Suppress("UNUSED_PARAMETER")
    fun setAnimateIndicators(animate: Boolean) {
    }

    /** Milliseconds between slides; 0 stops the slides moving on. */
    fun setInterval(interval: Int) {
        this.interval = interval
        // Without this, a second setInterval(3000) would leave two chains running, and the slides
        // would move twice every 3 seconds.
        removeCallbacks(advance)
        if (interval > 0) postDelayed(advance, interval.toLong())
    }

    private fun showNext() {
        val count = pager.adapter?.itemCount ?: 0
        // With nothing visible this is -1 (NO_POSITION), so (−1 + 1) % count targets slide 0; with
        // 5 slides and slide 4 showing, (4 + 1) % 5 also wraps to 0.
        val current = (pager.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // A lone slide or an empty pager is not scrolled, but the chain keeps posting.
        if (count > 1) pager.smoothScrollToPosition((current + 1) % count)
        if (interval > 0) postDelayed(advance, interval.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching resumes auto-advance with the last interval; setInterval cancels first, so
        // nothing is doubled.
        setInterval(interval)
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so no scroll is posted against a detached view.
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    companion object {
        var imageLoader: SliderImageLoader? = null
            private set

        /**
         * A later call replaces the loader for all sliders.
         */
        fun init(imageLoader: SliderImageLoader) {
            this.imageLoader = imageLoader
        }
    }
}

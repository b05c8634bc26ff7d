/*
 * Feeds a list of image URLs to a slider, one slide per link, each drawn centred inside its
 * bounds. setLinks keeps the very list it is given rather than a copy, and it triggers no refresh.
 */
package app.ui.content.adapters

import android.widget.ImageView
import app.widget.slider.adapters.BaseSliderAdapter
import app.widget.slider.viewholder.ImageSlideViewHolder

class LinkSliderAdapter : BaseSliderAdapter() {

    private var links = arrayListOf<String>()

    fun setLinks(liveLinks: ArrayList<String>) {
        links = liveLinks
    }

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(position: Int, holder: ImageSlideViewHolder?) {
        holder?.bindImageSlide(links[position])
        (holder?.itemView as ImageView).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            adjustViewBounds = true
        }
    }
}

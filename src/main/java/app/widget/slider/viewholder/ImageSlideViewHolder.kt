package app.widget.slider.viewholder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ir.mimelin.android.widget.bannerslider.Slider

/** One slide of a Slider: an image view that shows the picture at an address. */
class ImageSlideViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

    /** Loads the picture through the loader given to Slider.init. */
    fun bindImageSlide(url: String) {
        Slider.imageLoader?.loadImage(url, imageView)
    }
}

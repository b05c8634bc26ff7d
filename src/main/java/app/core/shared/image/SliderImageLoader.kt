package app.core.shared.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The image loader the banner slider uses, bound to the application context.
 */
class SliderImageLoader(val context: Context) {

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}

package ir.mimelin.android.widget.bannerslider

import android.content.Context
import android.widget.FrameLayout
import app.core.shared.image.SliderImageLoader

/**
 * A banner slider. Its images load through the loader set once with [init].
 */
class Slider(context: Context) : FrameLayout(context) {

    companion object {
        var imageLoader: SliderImageLoader? = null
            private set

        fun init(imageLoader: SliderImageLoader) {
            this.imageLoader = imageLoader
        }
    }
}

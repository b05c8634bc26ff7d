package app.core.shared.image

import android.content.Context

/**
 * The image loader the banner slider uses, bound to the application context.
 */
class SliderImageLoader(val context: Context)

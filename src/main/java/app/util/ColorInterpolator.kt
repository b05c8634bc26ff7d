package app.util

import android.graphics.Color

/**
 * Linear ARGB blend between two packed colors; channels are split once at construction.
 */
class ColorInterpolator(private val startColor: Int, private val endColor: Int) {

    private val startChannels = startColor.toChannels()

    private val endChannels = endColor.toChannels()

    fun Int.toChannels(): IntArray = intArrayOf(
            Color.alpha(this),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
    )

    /**
     * Offsets the start color's channels by the difference between [vector1] and [vector0]
     * scaled by [fraction].
     */
    fun interpolateChannels(vector0: IntArray, vector1: IntArray, fraction: Float) = intArrayOf(
            startChannels[0] + ((vector1[0] - vector0[0]) * fraction).toInt(),
            startChannels[1] + ((vector1[1] - vector0[1]) * fraction).toInt(),
            startChannels[2] + ((vector1[2] - vector0[2]) * fraction).toInt(),
            startChannels[3] + ((vector1[3] - vector0[3]) * fraction).toInt()
    )

    /**
     * Computes and returns the interpolated color from the Interpolator
     * based on the given fraction. If the fraction falls outside of the
     * range from the ColorInterpolator's start color to its end color, the
     * start/end color will be returned, depending on which is appropriate.
     */
    fun colorAt(fraction: Float) = when {
        fraction <= 0f -> startColor
        fraction >= 1f -> endColor
        else -> interpolateChannels(startChannels, endChannels, fraction).let { (alpha, red, green, blue) ->
            Color.argb(alpha, red, green, blue)
        }
    }
}

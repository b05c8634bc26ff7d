package ir.mimelin.android.ui.fullscreenvideo

import android.content.Context
import android.widget.MediaController

/**
 * hide() is a no-op, so the controls stay on screen.
 */
class VideoMediaController(context: Context, url: String, activity: FullScreenVideoActivity) : MediaController(context) {
    // Keeps the controls on screen; they are only hidden through hideControls(true).
    override fun hide() {
    }

    /**
     * Passing false does nothing.
     */
    fun hideControls(isHide: Boolean) {
        if (isHide) super.hide()
    }
}

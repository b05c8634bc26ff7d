/*
 * Media controller whose controls stay on screen because hide() is overridden to do nothing; only
 * hideControls(true) removes them, and the back key finishes the host activity.
 */
package ir.mimelin.android.ui.fullscreenvideo

import android.content.Context
import android.view.KeyEvent
import android.widget.MediaController

class VideoMediaController(context: Context, url: String, activity: FullScreenVideoActivity) : MediaController(context) {
    private val hostActivity = activity

    // Keeps the controls on screen; they are only hidden through hideControls(true).
    override fun hide() {
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed on both key-down and key-up; finishing only on ACTION_UP closes the
        // activity once per press.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) hostActivity.finish()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun hideControls(isHide: Boolean) {
        if (isHide) super.hide()
    }
}

package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

object DialogUtils {

    /**
     * Shows the view in a plain dialog without a title and returns it; null when the window
     * can't be opened (for example after the activity has finished).
     */
    fun createDialog(context: Context, view: View): Dialog? {
        return try {
            Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        } catch (e: Exception) {
            null
        }
    }
}

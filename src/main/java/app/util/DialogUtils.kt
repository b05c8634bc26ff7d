package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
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

    /**
     * Text drawn into a bitmap in the given font, right-aligned (for widgets, whose text views
     * can't take a custom font): the box is width x height dp, the text size is in sp and baseline
     * is the text's baseline from the top, in dp.
     */
    fun createTextBitmap(context: Context, text: String, width: Int, height: Int, textSize: Int, color: Int, fontRes: Int, baseline: Int): Bitmap {
        val metrics = context.resources.displayMetrics
        fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics)
        val bitmap = Bitmap.createBitmap(dp(width).toInt(), dp(height).toInt(), Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), metrics)
            textAlign = Paint.Align.RIGHT
            typeface = try { ResourcesCompat.getFont(context, fontRes) } catch (e: Exception) { null }
        }
        Canvas(bitmap).drawText(text, bitmap.width.toFloat(), dp(baseline), paint)
        return bitmap
    }
}

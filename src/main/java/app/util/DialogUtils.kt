package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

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
     * Draws [text] right-aligned into a bitmap of [width] x [height] dp, [padding] dp from its right
     * edge, in the app font [font] at [textSize] sp: a home-screen widget's TextView can't take
     * the app's fonts.
     */
    fun createTextBitmap(
        context: Context, text: String, width: Int, height: Int, padding: Int,
        color: Int, @FontRes font: Int, textSize: Int
    ): Bitmap {
        val metrics = context.resources.displayMetrics
        val bitmap = Bitmap.createBitmap((width * metrics.density).toInt(), (height * metrics.density).toInt(),
            Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize * metrics.scaledDensity
            typeface = ResourcesCompat.getFont(context, font)
            textAlign = Paint.Align.RIGHT
        }
        val baseline = bitmap.height / 2f - (paint.descent() + paint.ascent()) / 2
        Canvas(bitmap).drawText(text, bitmap.width - padding * metrics.density, baseline, paint)
        return bitmap
    }
}

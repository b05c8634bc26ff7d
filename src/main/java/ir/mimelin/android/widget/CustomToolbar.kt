package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * The screens' toolbar: a title and one action icon whose taps go to the listener. changeIcon and
 * changeTitle slide the new icon or title in, from the start side, or from the end side when reverse.
 */
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Toolbar(context, attrs) {

    fun interface OnActionIconClickListener {
        fun onActionIconClick()
    }

    fun setOnActionIconClickListener(listener: OnActionIconClickListener) {
        setNavigationOnClickListener { listener.onActionIconClick() }
    }

    fun setIcon(@DrawableRes icon: Int) {
        setNavigationIcon(icon)
    }

    fun setTitleColor(@ColorRes color: Int) {
        setTitleTextColor(ContextCompat.getColor(context, color))
    }

    fun changeIcon(@DrawableRes icon: Int, isReverse: Boolean) {
        setIcon(icon)
        slideIn(isReverse)
    }

    fun changeTitle(@StringRes title: Int, isReverse: Boolean) {
        setTitle(title)
        slideIn(isReverse)
    }

    fun changeTitleText(title: String, isReverse: Boolean) {
        setTitle(title)
        slideIn(isReverse)
    }

    private fun slideIn(isReverse: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                translationX = (if (isReverse) -width else width) / 4f
                alpha = 0f
                animate().translationX(0f).alpha(1f).setDuration(200).start()
            }
        }
    }
}

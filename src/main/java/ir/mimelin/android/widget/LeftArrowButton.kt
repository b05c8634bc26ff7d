package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import ir.mimelin.android.R

/**
 * A borderless button whose text is followed by a left arrow (MottoBannerView's "more").
 */
@SuppressLint("ViewConstructor")
class LeftArrowButton(context: Context) : AppCompatButton(context, null, android.R.attr.borderlessButtonStyle) {

    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_left_arrow, 0)
    }
}

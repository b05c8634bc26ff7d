package app.ui.evrato.detail

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One tile of an EvratoRow: its icon and title, their colours, and the id its click reports.
 */
data class EvratoItem(
    val id: Int,
    @ColorInt val colorInt: Int,
    @ColorRes val colorRes: Int,
    @DrawableRes val icon: Int,
    @ColorInt val backgroundColorInt: Int,
    val title: String,
    val isNew: Boolean = false
)

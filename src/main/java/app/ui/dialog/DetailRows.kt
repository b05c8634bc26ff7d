package app.ui.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The rows a ListDialog takes through addRow. */
class DetailRows {

    /** An icon left of a title; color tints the title. */
    class Row(@ColorRes val color: Int, @DrawableRes val icon: Int, @StringRes val title: Int, val id: Int)
}

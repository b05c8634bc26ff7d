package app.ui.dialog.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of a ListDialog: an icon left of its text; id is what the dialog's listener hears.
 * color tints the text; 0 leaves the default.
 */
data class ListDialogItem(
    @ColorRes val color: Int,
    @DrawableRes val leftIcon: Int = 0,
    @StringRes val text: Int,
    val id: Int
)

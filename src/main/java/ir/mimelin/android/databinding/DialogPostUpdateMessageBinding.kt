package ir.mimelin.android.databinding

/** The binding of dialog_post_update_message, written as app.databinding.ScrollTextBinding. */
typealias DialogPostUpdateMessageBinding = app.databinding.ScrollTextBinding

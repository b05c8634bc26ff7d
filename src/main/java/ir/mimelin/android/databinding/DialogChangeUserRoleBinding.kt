package ir.mimelin.android.databinding

/** The binding of dialog_change_user_role, written as app.databinding.SpannableBinding. */
typealias DialogChangeUserRoleBinding = app.databinding.SpannableBinding

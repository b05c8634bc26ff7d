package ir.mimelin.android.ui.dialog

import app.model.user.UserPhoneNumber

/** Where a picked phone number goes. */
object SelectionSheet {
    interface SelectionListener {
        fun onPhoneNumberSelected(userPhoneNumber: UserPhoneNumber, position: Int) {}
    }
}

/*
 * Contract for the screen that shows the favorite numbers, the other numbers and the user's name.
 */
package app.pages.view

import app.model.user.UserPhoneNumber
import app.ui.base.fragment.MvpView
import java.util.ArrayList

interface PagesView: MvpView {
    fun showPages(phoneNumbers: ArrayList<UserPhoneNumber>, otherPhoneNumbers: ArrayList<UserPhoneNumber>, name: String)
}

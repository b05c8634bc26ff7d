package ir.mimelin.android.ui.userpass.view

import app.client.android.ui.userpass.presenter.UserPassPresenter
import app.settings.view.SettingsView
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The username-and-password settings screen.
 */
class UserPassActivity : ProfileHostActivity() {

    lateinit var presenter: UserPassPresenter<SettingsView>
}

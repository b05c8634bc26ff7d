package ir.mimelin.android.ui.userpass.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.client.android.ui.userpass.presenter.UserPassPresenter
import app.settings.view.SettingsView
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The username-and-password settings screen.
 */
class UserPassActivity : AppCompatActivity() {

    lateinit var presenter: UserPassPresenter<SettingsView>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

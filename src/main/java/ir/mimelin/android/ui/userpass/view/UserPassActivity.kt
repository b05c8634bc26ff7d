/*
 * Hosts the username-and-password screen inside ProfileHostActivity's profile_host container and
 * wires its two rows. The settings row opens UserPassSettingActivity. The safe-trade row opens a
 * password dialog whose save button hands the typed text to UserPassPresenter. The presenter
 * answers through the SettingsView callbacks: hideOptionsDialog closes the dialog,
 * onOptionsSelected rewrites the row text and showMessage toasts. attachView in onCreate is paired
 * with detachView in onDestroy.
 */
package ir.mimelin.android.ui.userpass.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.client.android.ui.userpass.presenter.UserPassPresenter
import app.databinding.ListItemBinding
import app.settings.view.SettingsView
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity

/**
 * The username-and-password settings screen (activity_set_pass): its settings row opens the
 * fingerprint setting, its safe-trade row the dialog that sets the user's password.
 */
class UserPassActivity : ProfileHostActivity(), SettingsView {

    lateinit var presenter: UserPassPresenter<SettingsView>

    private lateinit var binding: ListItemBinding

    /**
     * Kept so hideOptionsDialog can dismiss the last dialog shown; it stays null until the first
     * one is shown, and then that call does nothing.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated straight into profile_host with attachToParent true, so this activity makes no
        // setContentView call of its own.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_set_pass,
            findViewById<ViewGroup>(R.id.profile_host), true, DataBindingUtil.getDefaultComponent())
        presenter.attachView(this)
        binding.text.setText(R.string.user_pass)
        binding.settings.setOnClickListener { startActivity(Intent(this, UserPassSettingActivity::class.java)) }
        binding.safeTrade.setOnClickListener { showOptionsDialog() }
    }

    override fun showOptionsDialog() {
        // A new field is built for each dialog, and the save lambda captures this instance, so it
        // reads what was typed in this dialog.
        val password = EditText(this).apply { id = R.id.et_new_password; setHint(R.string.new_password) }
        dialog = AlertDialog.Builder(this).setTitle(R.string.set_password).setView(password)
            .setPositiveButton(R.string.save) { _, _ -> presenter.setPassword(password.text.toString()) }
            .show()
    }

    override fun hideOptionsDialog() {
        dialog?.dismiss()
    }

    override fun onOptionsSelected() {
        binding.text.setText(R.string.password_is_set)
    }

    override fun showMessage(message: String) = ServerCalls.toast(this, message)

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}

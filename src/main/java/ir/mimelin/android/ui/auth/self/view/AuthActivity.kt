package ir.mimelin.android.ui.auth.self.view

import app.api.service.serverMessage
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.SchedulerProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.password.forgot.ForgotPasswordFragment
import ir.mimelin.android.ui.auth.verify.view.VerifyFragment
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.main.view.MainActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * The login screen, opened when the user must log in or the session has ended: the phone number
 * asks the server for a code by SMS (v2/auth/otp); the code step (VerifyFragment) logs in, then
 * [onLoggedIn].
 */
class AuthActivity : BaseActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        findViewById<Button>(R.id.btn_auth_send_code)!!.setOnClickListener {
            requestCode(findViewById<EditText>(R.id.et_auth_phone)!!.text.toString().trim())
        }
        findViewById<Button>(R.id.btn_auth_forgot)!!.setOnClickListener {
            supportFragmentManager.beginTransaction().add(R.id.auth_host, ForgotPasswordFragment.newInstance(
                findViewById<EditText>(R.id.et_auth_phone)!!.text.toString().trim())).addToBackStack(null).commit()
        }
        // A logged-in user is not asked to log in.
        if (dataManager.isOpen()) onLoggedIn()
    }

    /**
     * Once logged in: from the must-login dialog with open_main_activity=false the user goes back to
     * the screen that asked; otherwise the main screen opens, handed the quick-access widget's
     * shortcut (extra "shortcut", a transaction as JSON) to run.
     */
    fun onLoggedIn() {
        if (intent.getBooleanExtra("open_main_activity", true)) {
            startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("shortcut", intent.getStringExtra("shortcut")))
        }
        finish()
    }

    private fun requestCode(phone: String) {
        disposables.add(dataManager.requestOtp(mutableMapOf("phone" to phone))
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                if (it.isSuccess) {
                    findViewById<View>(R.id.auth_phone_step)!!.visibility = View.GONE
                    supportFragmentManager.beginTransaction().add(R.id.auth_host, VerifyFragment.newInstance(phone)).commit()
                } else {
                    showMessage(it.message ?: "")
                }
            }, { showMessage(it.serverMessage()) }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}

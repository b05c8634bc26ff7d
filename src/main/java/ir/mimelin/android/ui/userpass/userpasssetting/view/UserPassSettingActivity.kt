package ir.mimelin.android.ui.userpass.userpasssetting.view

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import app.fingerprint.presenter.FingerprintPresenter
import app.fingerprint.view.FingerprintView
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The user/password setting screen: turns login with a fingerprint on (after the device check)
 * and off.
 */
class UserPassSettingActivity : BaseActivity(), FingerprintView {

    lateinit var presenter: FingerprintPresenter<FingerprintView>

    private lateinit var fingerprintSwitch: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_pass_setting)
        fingerprintSwitch = findViewById(R.id.fingerprint_switch)!!
        presenter.attachView(this)
        setPresenter(presenter)
        presenter.updateView()
        fingerprintSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                presenter.enableFingerprint()
                presenter.checkFingerprint(this)
            } else {
                presenter.disableFingerprint()
            }
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun setFingerprintEnabled(enabled: Boolean) {
        fingerprintSwitch.isChecked = enabled && presenter.isFingerprintEnabled()
    }

    override fun setFingerprintLocked(locked: Boolean) {
        fingerprintSwitch.isEnabled = !locked
    }
}

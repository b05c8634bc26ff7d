package ir.mimelin.android.ui.userpass.userpasssetting.view

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import app.fingerprint.presenter.FingerprintPresenter
import app.fingerprint.view.FingerprintView
import app.model.payment.PaymentSetting
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import kotlin.reflect.KMutableProperty1

/**
 * The user/password setting screen: turns login with a fingerprint on (after the device check)
 * and off, and the payment options: paying an invoice from a credit that covers it at once, and
 * paying in the app (the bank page in the app's browser).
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
        paymentSwitch(R.id.auto_pay_switch, PaymentSetting::isAutoPayWithCredit)
        paymentSwitch(R.id.in_app_payment_switch, PaymentSetting::isInAppBrowser)
    }

    /** A switch showing one payment option of the saved setting, saving it when turned. */
    private fun paymentSwitch(id: Int, option: KMutableProperty1<PaymentSetting, Boolean>) {
        val switch = findViewById<SwitchCompat>(id)!!
        switch.isChecked = option.get(presenter.settingModel)
        switch.setOnCheckedChangeListener { _, checked -> presenter.settingModel = presenter.settingModel.also { option.set(it, checked) } }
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

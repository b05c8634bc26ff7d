/*
 * Contract for a presenter that checks fingerprint availability, toggles the stored enabled flag
 * and pushes the stored setting flags to a FingerprintView.
 */
package app.fingerprint.presenter

import android.content.Context
import app.fingerprint.view.FingerprintView
import app.model.payment.PaymentSetting
import app.ui.base.presenter.BasePresenter2

interface FingerprintPresenter<V : FingerprintView> : BasePresenter2<V> {

    fun isFingerprintEnabled(): Boolean
    fun updateView()
    fun checkFingerprint(context: Context)
    fun enableFingerprint()
    fun disableFingerprint()
    var settingModel : PaymentSetting

}

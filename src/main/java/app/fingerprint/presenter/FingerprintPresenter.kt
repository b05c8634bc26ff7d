package app.fingerprint.presenter

import app.fingerprint.view.FingerprintView
import app.model.payment.PaymentSetting
import app.ui.base.presenter.BasePresenter2

interface FingerprintPresenter<V : FingerprintView> : BasePresenter2<V> {

    fun isFingerprintEnabled(): Boolean
    var settingModel : PaymentSetting

}

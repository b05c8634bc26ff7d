/*
 * Reads and writes the fingerprint flags of the PaymentSetting held by CardStorage and reflects
 * them on a FingerprintView. checkFingerprint asks a FingerprintHelper for a status code, updates
 * the setting according to that code and then pushes fingerprintSupported to the view.
 * enableFingerprint, disableFingerprint and the settingModel property change the stored setting
 * directly. Every change reads the setting, edits it and assigns it back through
 * dataManager.settingModel.
 */
package app.fingerprint.presenter

import android.content.Context
import android.os.Build
import app.cards.CardStorage
import app.fingerprint.view.FingerprintView
import app.model.payment.PaymentSetting
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import fingerprint.auth.core.FingerprintHandler
import fingerprint.auth.core.FingerprintHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FingerprintPresenterImpl<V : FingerprintView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), FingerprintPresenter<V> {

    /**
     * Both are assigned only by checkFingerprint, and the handler stays null below API level M or
     * when the status is not 600.
     */
    var fingerprintHelper: FingerprintHelper? = null
    var fingerprintHandler: FingerprintHandler? = null

    override var settingModel: PaymentSetting
        get() = dataManager.settingModel
        set(value) {
            dataManager.settingModel = value
        }

    /**
     * Pushes the stored supported and locked flags to the view, and does nothing if no view is
     * attached.
     */
    override fun updateView() {
        val setting = dataManager.settingModel
        mvpView?.apply {
            setFingerprintEnabled(setting.fingerprintSupported)
            setFingerprintLocked(setting.fingerprintLocked)
        }
    }

    override fun attachView(mvpView: V) {
        super.attachView(mvpView)
    }


    /**
     * Status codes that match no branch leave the setting unchanged, but the view still receives
     * the current fingerprintSupported value.
     */
    override fun checkFingerprint(context: Context) {
        val setting = dataManager.settingModel
        fingerprintHelper = FingerprintHelper(context, "")

        when (fingerprintHelper?.checkStatus()) {
            // Only this case starts authentication and sets fingerprintSupported. Every other
            // listed case only clears fingerprintEnabled and leaves fingerprintSupported as it
            // was.
            600 -> {

                // FingerprintHandler is only created on Android M or later, but on older versions
                // the setting is still marked supported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fingerprintHandler = FingerprintHandler(context)
                    fingerprintHandler!!.startAuth(
                            fingerprintHelper!!.getFingerprintManager(),
                            fingerprintHelper!!.getCryptoObject()
                    )
                }

                setting.fingerprintSupported = true
                dataManager.settingModel = setting
                showMessage(2131886988)
            }
            400 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886971)
            }
            100 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886985)
            }
            200 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886961)
            }
            300 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886947)
            }
            500 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886953)
            }
            700 -> {
                setting.fingerprintEnabled = false
                dataManager.settingModel = setting
                showMessage(2131886947)
            }
        }

        mvpView?.setFingerprintEnabled(setting.fingerprintSupported)
    }

    override fun enableFingerprint() {
        val setting = dataManager.settingModel
        setting.fingerprintEnabled = true
        dataManager.settingModel = setting
    }

    override fun disableFingerprint() {
        val setting = dataManager.settingModel
        setting.fingerprintEnabled = false
        dataManager.settingModel = setting
    }

    /**
     * Read straight from storage on each call, not cached.
     */
    override fun isFingerprintEnabled(): Boolean = dataManager.settingModel.fingerprintEnabled

    /**
     * Clears the subscriptions without calling super.detachView().
     */
    override fun detachView() {
        compositeDisposable.clear()
    }

    // Messages are not displayed by this presenter.
    fun showMessage(messageRes: Int) {}
}

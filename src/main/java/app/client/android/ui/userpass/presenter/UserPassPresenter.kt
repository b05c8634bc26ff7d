package app.client.android.ui.userpass.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.settings.view.SettingsView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.ui.auth.password.set.SetPasswordRequest

/**
 * The presenter of the username-and-password settings screen: sets the user's password
 * (v2/auth/otp/setPassword); once set, the password dialog closes and the screen says so.
 */
open class UserPassPresenter<V : SettingsView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun setPassword(password: String) {
        compositeDisposable.add(dataManager.setOtpPassword(SetPasswordRequest(password))
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                mvpView?.showMessage(it.message ?: "")
                if (it.isSuccess) {
                    mvpView?.hideOptionsDialog()
                    mvpView?.onOptionsSelected()
                }
            }, { mvpView?.showMessage(it.serverMessage()) }))
    }
}

/*
 * Runs the two calls of the SMS code step through the CardStorage given to the base presenter.
 * Each Rx chain goes through the scheduler transformer and is added to the shared
 * CompositeDisposable. Results reach the view only through mvpView, so they are dropped when no
 * view is attached.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verification.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import identity.verification.navigation.IdentityVerificationMvpView
import io.reactivex.disposables.CompositeDisposable

/**
 * Sends the SMS code; on success the view moves on, otherwise it shows the server's message.
 */
class IdentityVerificationPresenter<V : IdentityVerificationMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), IdentityVerificationMvpPresenter<V> {

    override fun verify(code: String) {
        // Loading starts before the request, and both the success and the error branch stop it, so
        // the spinner never stays on after a reply.
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.verifyIdentity(code)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                mvpView?.hideLoading()
                // A failed reply with a null message still shows a message, just an empty one.
                if (it.isSuccess) mvpView?.onVerified() else mvpView?.showMessage(it.message ?: "")
            }, {
                mvpView?.hideLoading()
                // Transport and HTTP errors are turned into text with serverMessage.
                mvpView?.showMessage(it.serverMessage())
            }))
    }

    /**
     * No loading state here; success and failure both end in a message, so the view cannot tell
     * them apart.
     */
    override fun resendSms() {
        compositeDisposable.add(dataManager.resendVerificationSms()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ mvpView?.showMessage(it.message ?: "") },
                { mvpView?.showMessage(it.serverMessage()) }))
    }
}

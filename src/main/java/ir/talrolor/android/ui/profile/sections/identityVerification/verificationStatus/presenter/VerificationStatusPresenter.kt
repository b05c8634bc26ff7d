/*
 * Loads the verification once per loadStatus call through CardStorage and the scheduler
 * transformer, adding the subscription to the shared CompositeDisposable.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView

/**
 * Asks the server for the user's identity verification and hands it to the view.
 */
class VerificationStatusPresenter<V : VerificationStatusMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VerificationStatusMvpPresenter<V> {

    override fun loadStatus() {
        // Shown before the request; both branches hide it again.
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getIdentityVerification()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                mvpView?.hideLoading()
                // The response is passed on whole; this presenter does not inspect it.
                mvpView?.showStatus(it)
            }, {
                mvpView?.hideLoading()
                // Errors never reach showStatus, so the view keeps whatever it showed before.
                mvpView?.showMessage(it.serverMessage())
            }))
    }
}

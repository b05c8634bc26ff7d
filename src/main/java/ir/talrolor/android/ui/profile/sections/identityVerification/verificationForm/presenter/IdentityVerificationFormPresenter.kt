/*
 * Sends the identity form through CardStorage, with the chain's threads set by the scheduler
 * transformer. The subscription is added to the shared CompositeDisposable. The reply's success
 * flag decides between handing the response on and showing a message.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.user.IdentityVerificationRequest
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView

/**
 * Sends the form's fields and picture to the server as the request's multipart body; a reply
 * without success shows its info as a message.
 */
class IdentityVerificationFormPresenter<V : IdentityVerificationFormMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), IdentityVerificationFormMvpPresenter<V> {

    override fun submit(request: IdentityVerificationRequest) {
        // Paired with hideLoading in both branches below.
        mvpView?.showLoading()
        // Only the request's prepared body is sent; the other fields of the request object are not
        // read here.
        compositeDisposable.add(dataManager.submitIdentityVerification(request.requestBody)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                mvpView?.hideLoading()
                // On success the view gets the whole response, not just a flag, so it can show
                // what the server stored.
                if (it.success) mvpView?.onSubmitted(it) else mvpView?.showMessage(it.info)
            }, {
                mvpView?.hideLoading()
                // Network or HTTP failures show serverMessage text rather than the reply's info.
                mvpView?.showMessage(it.serverMessage())
            }))
    }
}

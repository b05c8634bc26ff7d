package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView
import okhttp3.FormBody

/**
 * Sends the form's fields to the server; a reply without success shows its info as a message.
 */
class IdentityVerificationFormPresenter<V : IdentityVerificationFormMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), IdentityVerificationFormMvpPresenter<V> {

    override fun submit(firstName: String, lastName: String, nationalId: String, iban: String) {
        val body = FormBody.Builder().add("firstName", firstName).add("lastName", lastName)
            .add("nationalId", nationalId).add("iban", iban).build()
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.submitIdentityVerification(body)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                mvpView?.hideLoading()
                if (it.success) mvpView?.onSubmitted(it) else mvpView?.showMessage(it.info)
            }, {
                mvpView?.hideLoading()
                mvpView?.showMessage(it.localizedMessage ?: it.toString())
            }))
    }
}

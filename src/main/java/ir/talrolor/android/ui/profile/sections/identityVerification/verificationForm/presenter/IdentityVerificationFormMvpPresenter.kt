package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter

import app.ui.base.presenter.BasePresenter2
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView

/**
 * Sends the identity form (PUT user/verification).
 */
interface IdentityVerificationFormMvpPresenter<V : IdentityVerificationFormMvpView> : BasePresenter2<V> {
    fun submit(firstName: String, lastName: String, nationalId: String, iban: String)
}

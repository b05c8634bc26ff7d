package ir.talrolor.android.ui.profile.sections.identityVerification.verification.presenter

import app.ui.base.presenter.BasePresenter2
import identity.verification.navigation.IdentityVerificationMvpView

/**
 * Checks the code the server sent by SMS (PATCH user/verification) and asks for it again.
 */
interface IdentityVerificationMvpPresenter<V : IdentityVerificationMvpView> : BasePresenter2<V> {
    fun verify(code: String)
    fun resendSms()
}

package ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter

import app.ui.base.presenter.BasePresenter2
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView

/**
 * Loads the user's identity verification (GET user/verification) for the status screen.
 */
interface VerificationStatusMvpPresenter<V : VerificationStatusMvpView> : BasePresenter2<V> {
    fun loadStatus()
}

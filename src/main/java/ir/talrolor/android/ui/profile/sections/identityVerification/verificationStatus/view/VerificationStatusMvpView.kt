package ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view

import app.ui.base.fragment.MvpView
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse

/**
 * The verification status screen: shows the user's identity verification as the server has it.
 */
interface VerificationStatusMvpView : MvpView {
    fun showStatus(response: IdentityVerificationResponse)
}

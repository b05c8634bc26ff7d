package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view

import app.ui.base.fragment.MvpView
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse

/**
 * The identity form: the user's name, national id and bank IBAN, sent for verification.
 */
interface IdentityVerificationFormMvpView : MvpView {
    fun onSubmitted(response: IdentityVerificationResponse)
}

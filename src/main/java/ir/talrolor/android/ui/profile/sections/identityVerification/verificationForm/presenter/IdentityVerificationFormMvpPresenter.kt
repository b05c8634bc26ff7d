/*
 * The contract the identity form's view calls to send the form.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.user.IdentityVerificationRequest
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView

/**
 * Sends the identity form (PUT user/verification, multipart).
 */
interface IdentityVerificationFormMvpPresenter<V : IdentityVerificationFormMvpView> : BasePresenter2<V> {
    /**
     * Takes the whole request; the shown implementation sends only its requestBody.
     */
    fun submit(request: IdentityVerificationRequest)
}

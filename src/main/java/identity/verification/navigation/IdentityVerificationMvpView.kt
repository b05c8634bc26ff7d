package identity.verification.navigation

import app.ui.base.fragment.MvpView

/**
 * The SMS-code step of identity verification.
 */
interface IdentityVerificationMvpView : MvpView {
    fun onVerified()
}

/*
 * Hands the form presenter to callers typed as its interface, fixed to
 * IdentityVerificationFormMvpView.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView;

/**
 * Provides the identity form's presenter as its MvpPresenter.
 */
public class IdentityVerificationFormModule {
    /**
     * Returns the given presenter unchanged, so every caller of this provider works with that same
     * instance through the interface only.
     */
    public IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> providePresenter(
            IdentityVerificationFormPresenter<IdentityVerificationFormMvpView> presenter) {
        return presenter;
    }
}

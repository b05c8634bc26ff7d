/*
 * Exposes the concrete verification status presenter under its MvpPresenter interface.
 */
package verification.status.injection;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView;

/**
 * Provides the verification status presenter as its MvpPresenter.
 */
public class VerificationStatusModule {
    public VerificationStatusMvpPresenter<VerificationStatusMvpView> providePresenter(
            VerificationStatusPresenter<VerificationStatusMvpView> presenter) {
        // Hands back the very instance it is given, so whoever asks for the interface gets that
        // presenter.
        return presenter;
    }
}

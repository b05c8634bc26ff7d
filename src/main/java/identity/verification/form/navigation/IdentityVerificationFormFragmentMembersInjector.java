/*
 * Sets the form fragment's presenter field to the presenter passed in, so the fragment gets its
 * presenter from the caller instead of creating one; nothing here checks for null.
 */
package identity.verification.form.navigation;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter;
import ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormFragment;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView;

public final class IdentityVerificationFormFragmentMembersInjector {
  public static void injectMembers(IdentityVerificationFormFragment instance,
      IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> identityVerification) {
    instance.presenter = identityVerification;
  }

}

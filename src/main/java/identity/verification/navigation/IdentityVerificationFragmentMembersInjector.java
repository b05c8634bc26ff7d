/*
 * Writes the given presenter into the identity verification fragment's presenter field, so the
 * fragment uses whatever presenter the caller built; no null check is made.
 */
package identity.verification.navigation;

import ir.talrolor.android.ui.profile.sections.identityVerification.verification.presenter.IdentityVerificationMvpPresenter;
import ir.mimelin.android.ui.profile.sections.identityVerification.verification.view.IdentityVerificationFragment;

public final class IdentityVerificationFragmentMembersInjector {
  public static void injectMembers(IdentityVerificationFragment instance,
      IdentityVerificationMvpPresenter<IdentityVerificationMvpView> identityVerification) {
    instance.presenter = identityVerification;
  }

}

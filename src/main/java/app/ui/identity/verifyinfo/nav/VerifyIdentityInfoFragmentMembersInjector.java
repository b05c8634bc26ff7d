/*
 * Assigns the injector for the identity info screen to the fragment's injector field, with no null
 * check, so a null argument is stored as is.
 */
package app.ui.identity.verifyinfo.nav;

import ir.mimelin.android.ui.profile.sections.identityVerification.verifyIdentityInfo.view.VerifyIdentityInfoFragment;

import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector;

public final class VerifyIdentityInfoFragmentMembersInjector {
  public static void injectFragment(VerifyIdentityInfoFragment instance,
      VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget> fragment) {
    instance.injector = fragment;
  }
}

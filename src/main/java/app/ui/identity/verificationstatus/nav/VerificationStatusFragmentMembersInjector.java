/*
 * Writes the given dispatching injector into the fragment's injector field, with no null check, so
 * whatever is passed is stored as is.
 */
package app.ui.identity.verificationstatus.nav;

import app.ui.identity.verificationstatus.injector.DispatchingInjector;

import ir.mimelin.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusFragment;

public final class VerificationStatusFragmentMembersInjector {
  public static void injectFragment(VerificationStatusFragment instance,
      DispatchingInjector<Status> fragment) {
    instance.injector = fragment;
  }
}

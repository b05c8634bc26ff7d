package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm;

import ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormFragment;

/**
 * Typed to IdentityVerificationFormFragment only. Builder declares nothing beyond its parent
 * interface.
 */
public interface IdentityVerificationFormSubcomponent extends f.a.b<IdentityVerificationFormFragment> {

	interface Builder extends f.a.b.a<IdentityVerificationFormFragment> {
	}

}

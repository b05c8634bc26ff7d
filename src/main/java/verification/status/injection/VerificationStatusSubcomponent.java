package verification.status.injection;

import ir.mimelin.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusFragment;

/**
 * Typed to VerificationStatusFragment only. Builder declares nothing beyond its parent interface.
 */
public interface VerificationStatusSubcomponent extends f.a.b<VerificationStatusFragment> {

	interface Builder extends f.a.b.a<VerificationStatusFragment> {
	}

}

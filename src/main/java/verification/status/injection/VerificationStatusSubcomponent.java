/*
 * A Dagger Android injector type for VerificationStatusFragment; the nested Builder is the factory
 * that creates it for a fragment.
 */
package verification.status.injection;

import ir.mimelin.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusFragment;
import dagger.android.AndroidInjector;

public interface VerificationStatusSubcomponent extends AndroidInjector<VerificationStatusFragment> {

	interface Builder extends AndroidInjector.Factory<VerificationStatusFragment> {
	}

}

/*
 * A Dagger Android injector type for IdentityVerificationFormFragment; its nested Builder is the
 * AndroidInjector.Factory that creates this injector for a given fragment instance.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm;

import ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormFragment;
import dagger.android.AndroidInjector;

public interface IdentityVerificationFormSubcomponent extends AndroidInjector<IdentityVerificationFormFragment> {

	interface Builder extends AndroidInjector.Factory<IdentityVerificationFormFragment> {
	}

}

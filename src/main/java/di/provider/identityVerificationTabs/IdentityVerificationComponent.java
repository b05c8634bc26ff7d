/*
 * Declares an AndroidInjector that injects IdentityVerificationFragment instances.
 */
package di.provider.identityVerificationTabs;

import ir.mimelin.android.ui.profile.sections.identityVerification.verification.view.IdentityVerificationFragment;
import dagger.android.AndroidInjector;

public interface IdentityVerificationComponent extends AndroidInjector<IdentityVerificationFragment> {
    /**
     * Its create method, inherited from AndroidInjector.Factory, takes the fragment and returns an
     * injector for it.
     */
    interface Builder extends AndroidInjector.Factory<IdentityVerificationFragment> {

    }
}

/*
 * Declares the injector Dagger uses to fill the injected members of each
 * IdentityVerificationActivity instance it is handed.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;

/**
 * This component connects {@link IdentityVerificationActivity} to Dagger.
 */
public interface IdentityVerificationActivityComponent extends AndroidInjector<IdentityVerificationActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<IdentityVerificationActivity> {
    }
}

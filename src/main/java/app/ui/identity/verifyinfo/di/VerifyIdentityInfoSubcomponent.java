/*
 * Declares the injector for VerifyIdentityInfoFragment, with a nested factory type that creates
 * such an injector for a given fragment instance.
 */
package app.ui.identity.verifyinfo.di;

import ir.mimelin.android.ui.profile.sections.identityVerification.verifyIdentityInfo.view.VerifyIdentityInfoFragment;
import dagger.android.AndroidInjector;

public interface VerifyIdentityInfoSubcomponent extends AndroidInjector<VerifyIdentityInfoFragment> {
    interface VerifyIdentityInfoSubcomponentBuilder extends AndroidInjector.Factory<VerifyIdentityInfoFragment> {}
}

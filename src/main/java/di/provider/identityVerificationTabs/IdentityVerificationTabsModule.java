/*
 * Exposes a builder as the identity-verification tabs injector factory by a cast, making no new
 * object.
 */
package di.provider.identityVerificationTabs;

import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorFactory;
import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorBuilder;

/**
 * Binds the injector builder of the identity-verification tabs as its injector.
 */
public class IdentityVerificationTabsModule {
    @SuppressWarnings("unchecked")
    public <T> IdentityVerificationTabsInjectorFactory<T> bindInjector(IdentityVerificationTabsInjectorBuilder<T> builder) {
        // Only the type argument goes unchecked; the object must itself implement the factory
        // interface, or this throws ClassCastException.
        return (IdentityVerificationTabsInjectorFactory<T>) builder;
    }
}

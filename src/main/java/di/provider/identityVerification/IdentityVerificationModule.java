/*
 * Exposes a builder as the identity-verification injector factory by a cast, making no new object.
 */
package di.provider.identityVerification;

import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory;
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorBuilder;

/**
 * Binds the injector builder of the identity-verification screen as its injector.
 */
public class IdentityVerificationModule {
    @SuppressWarnings("unchecked")
    public <T> IdentityVerificationInjectorFactory<T> bindInjector(IdentityVerificationInjectorBuilder<T> builder) {
        // Only the type argument goes unchecked; the object must itself implement the factory
        // interface, or this throws ClassCastException.
        return (IdentityVerificationInjectorFactory<T>) builder;
    }
}

/*
 * Offers the verify-identity-info injector by returning the given builder itself, cast to the
 * injector type.
 */
package app.ui.identity.verifyinfo.di;

import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector;
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjectorBuilder;

/**
 * Binds the verify-identity-info injector builder as its injector.
 */
public class VerifyIdentityInfoModule {
    /**
     * No new object is made; the caller gets the same instance.
     */
    @SuppressWarnings("unchecked")
    public <T> VerifyIdentityInfoInjector<T> provideVerifyIdentityInfoInjector(VerifyIdentityInfoInjectorBuilder<T> builder) {
        return (VerifyIdentityInfoInjector<T>) builder;
    }
}

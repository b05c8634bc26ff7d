package app.android.di.provider.profile.sections.identityVerification.verification.base;

/**
 * Builds the injector of the identity-verification tabs for {@code T}; its module binds it as that injector.
 */
public interface IdentityVerificationTabsInjectorBuilder<T> {
}

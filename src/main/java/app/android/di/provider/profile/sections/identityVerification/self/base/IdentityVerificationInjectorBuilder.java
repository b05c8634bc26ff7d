package app.android.di.provider.profile.sections.identityVerification.self.base;

/**
 * Builds the injector of the identity-verification screen for {@code T}; its module binds it as that injector.
 */
public interface IdentityVerificationInjectorBuilder<T> {
}

package app.android.di.provider.profile.sections.identityVerification.self.base;

/**
 * The injector of the identity-verification screen for the subcomponent {@code T}, set on its screen.
 */
public interface IdentityVerificationInjectorFactory<T> {
}

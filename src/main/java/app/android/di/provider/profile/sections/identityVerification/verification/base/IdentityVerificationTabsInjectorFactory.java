package app.android.di.provider.profile.sections.identityVerification.verification.base;

/**
 * The injector of the identity-verification tabs for the subcomponent {@code T}, set on its screen.
 */
public interface IdentityVerificationTabsInjectorFactory<T> {
}

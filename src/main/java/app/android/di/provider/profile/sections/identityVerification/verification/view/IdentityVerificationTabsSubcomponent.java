package app.android.di.provider.profile.sections.identityVerification.verification.view;

/**
 * The subcomponent of the identity-verification tabs, the type argument of its injector.
 */
public interface IdentityVerificationTabsSubcomponent {
}

package app.ui.identity.verifyinfo.nav;

/**
 * The verify-identity-info module's target, the type argument of its injector.
 */
public interface VerifyIdentityInfoModuleTarget {
}

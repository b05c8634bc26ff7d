package app.ui.identity.verifyinfo.injector;

/**
 * Builds the injector of the verify-identity-info fragment for {@code T}.
 */
public interface VerifyIdentityInfoInjectorBuilder<T> {
}

package app.ui.identity.verifyinfo.injector;

/**
 * The injector of the verify-identity-info fragment for {@code T}.
 */
public interface VerifyIdentityInfoInjector<T> {
}

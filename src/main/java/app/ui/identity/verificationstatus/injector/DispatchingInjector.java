package app.ui.identity.verificationstatus.injector;

/**
 * Dispatches injection to the verification-status fragment for {@code T}.
 */
public interface DispatchingInjector<T> {
}

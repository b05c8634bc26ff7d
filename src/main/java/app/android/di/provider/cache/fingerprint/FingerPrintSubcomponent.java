package app.android.di.provider.cache.fingerprint;

/**
 * The subcomponent of the fingerprint screen, the type argument of its injector.
 */
public interface FingerPrintSubcomponent {
}

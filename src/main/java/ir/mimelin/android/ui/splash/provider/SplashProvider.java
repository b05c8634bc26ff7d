package ir.mimelin.android.ui.splash.provider;

/**
 * Provides the splash screen's presenter type {@code T} to SplashActivity.
 */
public interface SplashProvider<T> {
}

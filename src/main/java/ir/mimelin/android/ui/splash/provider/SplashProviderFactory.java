package ir.mimelin.android.ui.splash.provider;

/**
 * The SplashProvider that SplashModule hands to SplashActivity.
 */
public class SplashProviderFactory<T> implements SplashProvider<T> {
}

package app.di.splash.injector;

/**
 * The splash screen's presenter type.
 */
public class SplashPresenter {
}

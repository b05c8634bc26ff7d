package app.di.splash.module;

import app.di.splash.injector.SplashPresenter;
import ir.mimelin.android.ui.splash.provider.SplashProviderFactory;

/**
 * Injects the SplashProviderFactory before SplashModule provides it.
 */
public interface SplashSubcomponent {
    void inject(SplashProviderFactory<SplashPresenter> factory);
}

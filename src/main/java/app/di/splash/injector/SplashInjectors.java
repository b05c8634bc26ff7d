/*
 * Assigns the given SplashProvider, typed on SplashPresenter, to a SplashActivity's provider field
 * as a plain reference.
 */
package app.di.splash.injector;

import ir.mimelin.android.ui.splash.view.SplashActivity;

import ir.mimelin.android.ui.splash.provider.SplashProvider;

public final class SplashInjectors {

    public static void injectProvider(SplashActivity activity, SplashProvider<SplashPresenter> provider) {
        activity.provider = provider;
    }

}

package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.splash.view.SplashActivity;

/**
 * This component connects {@link SplashActivity} to Dagger.
 */
public interface SplashActivityComponent extends AndroidInjector<SplashActivity> {

    /**
     * Factory Dagger uses to create the SplashActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<SplashActivity> {
    }
}

/*
 * Declares the injector Dagger uses to fill the injected members of each InternetPackageActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.phone.internet.packages.view.InternetPackageActivity;

/**
 * This component connects {@link InternetPackageActivity} to Dagger.
 */
public interface InternetPackageActivityComponent extends AndroidInjector<InternetPackageActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<InternetPackageActivity> {
    }
}

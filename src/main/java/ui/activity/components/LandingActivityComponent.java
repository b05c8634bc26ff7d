package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.landing.view.LandingActivity;

/**
 * This component connects {@link LandingActivity} to Dagger.
 */
public interface LandingActivityComponent extends AndroidInjector<LandingActivity> {

    /**
     * Factory Dagger uses to create the LandingActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<LandingActivity> {
    }
}

package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;

/**
 * This component connects {@link HealthyActivity} to Dagger.
 */
public interface HealthyActivityComponent extends AndroidInjector<HealthyActivity> {

    /**
     * Dagger uses this factory to build the injector for HealthyActivity.
     */
    interface Builder extends AndroidInjector.Factory<HealthyActivity> {
    }
}

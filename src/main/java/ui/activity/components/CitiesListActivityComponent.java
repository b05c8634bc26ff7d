/*
 * Declares the injector Dagger uses to fill the injected members of each CitiesListActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;

/**
 * This component connects {@link CitiesListActivity} to Dagger.
 */
public interface CitiesListActivityComponent extends AndroidInjector<CitiesListActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<CitiesListActivity> {
    }
}

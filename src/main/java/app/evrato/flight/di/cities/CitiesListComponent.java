/*
 * Declares a member injector for CitiesList, with a nested factory type.
 */
package app.evrato.flight.di.cities;

import dagger.android.AndroidInjector;

public interface CitiesListComponent extends AndroidInjector<CitiesList> {
    interface Builder extends AndroidInjector.Factory<CitiesList> {
    }
}

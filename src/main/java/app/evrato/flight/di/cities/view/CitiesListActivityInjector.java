/*
 * Stores the given CitiesFragment injector directly in the fragmentInjector field of a
 * CitiesListActivity; neither argument is checked for null.
 */
package app.evrato.flight.di.cities.view;

import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CitiesListActivityInjector {
  public static void injectCitiesListActivity(CitiesListActivity citiesListActivity,
      CitiesFragmentInjector<CitiesFragment> fragmentInjector) {
    citiesListActivity.fragmentInjector = fragmentInjector;
  }
}

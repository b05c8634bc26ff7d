/*
 * Stores the given CitiesFragment injector directly in the fragmentInjector field of a
 * CitiesActivity, with no null check.
 */
package app.evrato.charities.di.cities.view;

import app.evrato.charities.di.cities.inject.FragmentInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CitiesActivityInjector {
  public static void injectCitiesActivity(CitiesActivity citiesActivity,
      FragmentInjector<CitiesFragment> fragmentInjector) {
    citiesActivity.fragmentInjector = fragmentInjector;
  }
}

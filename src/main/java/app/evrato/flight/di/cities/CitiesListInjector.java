/*
 * Stores the given Object-typed CitiesInjector in the fragmentInjector field of a CitiesList,
 * without a null check.
 */
package app.evrato.flight.di.cities;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CitiesListInjector {
  public static void injectCitiesList(CitiesList citiesList,
      CitiesInjector<Object> fragmentInjector) {
    citiesList.fragmentInjector = fragmentInjector;
  }
}

/*
 * Supplies a CitiesFragmentInjector for CitiesFragment. get() forwards the stored module and
 * builder to the static provideCitiesList. That method registers the builder through setBuilder,
 * then returns the same builder object as the injector.
 */
package app.evrato.flight.di.cities.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CitiesListFactory implements Factory<CitiesFragmentInjector<CitiesFragment>> {
  @Override
  public CitiesFragmentInjector<CitiesFragment> get() {
    return provideCitiesList(citiesListModule, builder);
  }

  public static CitiesFragmentInjector<CitiesFragment> provideCitiesList(
      CitiesListModule citiesListModule, CitiesFragmentInjectorBuilder<CitiesFragment> builder) {
    // This step comes before the null check, so each get() call sets the builder on the module
    // again, and a null builder is passed to the module before the NullPointerException is thrown.
    citiesListModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final CitiesListModule citiesListModule;
  private final CitiesFragmentInjectorBuilder<CitiesFragment> builder;

  private CitiesListFactory(CitiesListModule citiesListModule,
      CitiesFragmentInjectorBuilder<CitiesFragment> builder) {
    this.citiesListModule = citiesListModule;
    this.builder = builder;

  }
}

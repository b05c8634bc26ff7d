/*
 * Supplies a FragmentInjector for CitiesFragment. get() passes the stored module and builder to
 * the static provideCitiesFragment. That method registers the builder with the module through
 * setBuilder, then returns the same builder object.
 */
package app.evrato.charities.di.cities;

import app.evrato.charities.di.cities.inject.FragmentInjector;
import app.evrato.charities.di.cities.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.cities.view.CitiesFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CitiesFragmentFactory implements Factory<FragmentInjector<CitiesFragment>> {
  @Override
  public FragmentInjector<CitiesFragment> get() {
    return provideCitiesFragment(citiesFragmentModule, builder);
  }

  public static FragmentInjector<CitiesFragment> provideCitiesFragment(
      CitiesFragmentModule citiesFragmentModule, FragmentInjectorBuilder<CitiesFragment> builder) {
    // This step runs before the null check, so every get() call sets the builder on the module
    // again. A null builder is passed to the module first and only afterwards makes checkNotNull
    // throw a NullPointerException.
    citiesFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final CitiesFragmentModule citiesFragmentModule;
  private final FragmentInjectorBuilder<CitiesFragment> builder;

  private CitiesFragmentFactory(CitiesFragmentModule citiesFragmentModule,
      FragmentInjectorBuilder<CitiesFragment> builder) {
    this.citiesFragmentModule = citiesFragmentModule;
    this.builder = builder;

  }
}

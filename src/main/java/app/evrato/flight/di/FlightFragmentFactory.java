/*
 * Supplies a CitiesInjector typed to Object. get() forwards the stored FlightModule and builder to
 * the static provideFlightFragment. That method registers the builder through setCitiesBuilder,
 * then returns the same builder object.
 */
package app.evrato.flight.di;

import app.evrato.flight.di.cities.CitiesInjector;
import app.evrato.flight.di.cities.CitiesInjectorBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightFragmentFactory implements Factory<CitiesInjector<Object>> {
  @Override
  public CitiesInjector<Object> get() {
    return provideFlightFragment(flightModule, builder);
  }

  public static CitiesInjector<Object> provideFlightFragment(FlightModule flightModule,
      CitiesInjectorBuilder<Object> builder) {
    // Runs before the null check, so each get() call sets the cities builder again, and a null
    // builder reaches the module before the NullPointerException.
    flightModule.setCitiesBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final FlightModule flightModule;
  private final CitiesInjectorBuilder<Object> builder;

  private FlightFragmentFactory(FlightModule flightModule,
      CitiesInjectorBuilder<Object> builder) {
    this.flightModule = flightModule;
    this.builder = builder;

  }
}

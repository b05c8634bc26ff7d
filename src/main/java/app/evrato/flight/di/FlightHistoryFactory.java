/*
 * Supplies a PassengersInjector for PassengersFragment. get() forwards the stored FlightModule and
 * builder to the static provideFlightHistory. That method registers the builder through
 * setHistoryBuilder, then returns the same builder object. Despite the History names, the injector
 * type is tied to PassengersFragment.
 */
package app.evrato.flight.di;

import app.evrato.flight.di.passengers.PassengersFragment;
import app.evrato.flight.di.passengers.PassengersInjector;
import app.evrato.flight.di.passengers.PassengersInjectorBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightHistoryFactory implements Factory<PassengersInjector<PassengersFragment>> {
  @Override
  public PassengersInjector<PassengersFragment> get() {
    return provideFlightHistory(flightModule, builder);
  }

  public static PassengersInjector<PassengersFragment> provideFlightHistory(
      FlightModule flightModule, PassengersInjectorBuilder<PassengersFragment> builder) {
    // Runs before checkNotNull, so every get() call repeats the setHistoryBuilder call, and a null
    // builder reaches the module before the NullPointerException is thrown.
    flightModule.setHistoryBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final FlightModule flightModule;
  private final PassengersInjectorBuilder<PassengersFragment> builder;

  private FlightHistoryFactory(FlightModule flightModule,
      PassengersInjectorBuilder<PassengersFragment> builder) {
    this.flightModule = flightModule;
    this.builder = builder;

  }
}

/*
 * Supplies an ActivityInjector for FlightResultActivity. get() forwards the stored FlightModule
 * and builder to the static provideFlightActivity. That method registers the builder through
 * setActivityBuilder, then returns the same builder object. This factory and the two other flight
 * factories each call a different setter on FlightModule.
 */
package app.evrato.flight.di;

import app.evrato.flight.di.result.ActivityInjector;
import app.evrato.flight.di.result.ActivityInjectorBuilder;
import app.evrato.flight.di.result.FlightResultActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightActivityFactory implements Factory<ActivityInjector<FlightResultActivity>> {
  @Override
  public ActivityInjector<FlightResultActivity> get() {
    return provideFlightActivity(flightModule, builder);
  }

  public static ActivityInjector<FlightResultActivity> provideFlightActivity(
      FlightModule flightModule, ActivityInjectorBuilder<FlightResultActivity> builder) {
    // Runs before checkNotNull, so the module receives the builder even when it is null, and then
    // a NullPointerException follows.
    flightModule.setActivityBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final FlightModule flightModule;
  private final ActivityInjectorBuilder<FlightResultActivity> builder;

  private FlightActivityFactory(FlightModule flightModule,
      ActivityInjectorBuilder<FlightResultActivity> builder) {
    this.flightModule = flightModule;
    this.builder = builder;

  }
}

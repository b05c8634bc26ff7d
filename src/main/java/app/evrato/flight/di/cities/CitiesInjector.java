package app.evrato.flight.di.cities;

/** The injector FlightModule's cities builder stands for (FlightFragmentFactory provides it). */
public interface CitiesInjector<T> {
}

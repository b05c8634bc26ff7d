package app.evrato.flight.di.result;

/** The injector FlightModule's activity builder stands for (FlightActivityFactory provides it). */
public interface ActivityInjector<T> {
}

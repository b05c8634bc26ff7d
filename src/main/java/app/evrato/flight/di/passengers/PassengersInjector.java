package app.evrato.flight.di.passengers;

/** The injector FlightModule's history builder stands for (FlightHistoryFactory provides it). */
public interface PassengersInjector<T> {
}

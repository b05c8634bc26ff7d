package app.evrato.flight.di.cities.view;

/** The injector CitiesListActivity keeps (CitiesListFactory provides it). */
public interface CitiesFragmentInjector<T> {
}

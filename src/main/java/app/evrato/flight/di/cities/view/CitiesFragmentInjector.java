package app.evrato.flight.di.cities.view;

import dagger.android.AndroidInjector;

/** The injector CitiesListActivity keeps for the cities list it hosts (CitiesListFactory provides it). */
public interface CitiesFragmentInjector<T> extends AndroidInjector<T> {
}

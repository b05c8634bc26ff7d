package app.evrato.flight.di.cities;

/** Target of CitiesListComponent: holds the cities injector CitiesListInjector writes. */
public class CitiesList {
    public CitiesInjector<Object> fragmentInjector;
}

package app.evrato.flight.di.cities.view;

/** CitiesListActivity's module: keeps the builder CitiesListFactory hands it. */
public class CitiesListModule {
    CitiesFragmentInjectorBuilder<CitiesFragment> builder;

    public void setBuilder(CitiesFragmentInjectorBuilder<CitiesFragment> builder) {
        this.builder = builder;
    }
}

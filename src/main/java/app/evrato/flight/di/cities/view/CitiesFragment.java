package app.evrato.flight.di.cities.view;

/** Type argument of the cities-list injector only; the city picker is the flight search's CitiesFragment. */
public final class CitiesFragment {
    private CitiesFragment() {
    }
}

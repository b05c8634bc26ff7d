package app.evrato.charities.di.cities.view;

/**
 * Fragment type of the cities injector; the first commit holds nothing of it.
 */
public class CitiesFragment {
}

/*
 * A cities fragment injector under a builder's name, adding no members.
 */
package app.evrato.flight.di.cities.view;

public interface CitiesFragmentInjectorBuilder<T> extends CitiesFragmentInjector<T> {
}

/*
 * A cities injector under a builder's name, adding no members.
 */
package app.evrato.flight.di.cities;

public interface CitiesInjectorBuilder<T> extends CitiesInjector<T> {
}

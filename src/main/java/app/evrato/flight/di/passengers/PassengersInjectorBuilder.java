/*
 * A passengers injector under a builder's name, adding no members.
 */
package app.evrato.flight.di.passengers;

public interface PassengersInjectorBuilder<T> extends PassengersInjector<T> {
}

/*
 * An activity injector under a builder's name, adding no members.
 */
package app.evrato.flight.di.result;

public interface ActivityInjectorBuilder<T> extends ActivityInjector<T> {
}

package app.evrato.charities.di.cities.inject;

/**
 * The builder the module holds; its provider hands it on as the injector itself.
 */
public interface FragmentInjectorBuilder<T> extends FragmentInjector<T> {
}

package app.evrato.charities.di.recurrent.inject;

/**
 * The builder the module holds; its provider hands it on as the injector itself.
 */
public interface FragmentInjectorBuilder<T> extends FragmentInjector<T> {
}

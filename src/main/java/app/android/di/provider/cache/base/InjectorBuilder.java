package app.android.di.provider.cache.base;

/**
 * Builds the injector of the fingerprint screen for {@code T}; its module binds it as that injector.
 */
public interface InjectorBuilder<T> {
}

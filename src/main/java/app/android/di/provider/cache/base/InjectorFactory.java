package app.android.di.provider.cache.base;

/**
 * The injector of the fingerprint screen for the subcomponent {@code T}, set on its screen.
 */
public interface InjectorFactory<T> {
}

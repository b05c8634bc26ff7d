package app.android.di.provider.landing.base;

/**
 * Builds the injector of the landing screen for {@code T}; its module binds it as that injector.
 */
public interface LandingInjectorBuilder<T> {
}

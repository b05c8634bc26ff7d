package app.android.di.provider.landing.base;

/**
 * The injector of the landing screen for the subcomponent {@code T}, set on its screen.
 */
public interface LandingInjectorFactory<T> {
}

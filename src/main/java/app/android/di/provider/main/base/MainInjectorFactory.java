package app.android.di.provider.main.base;

/**
 * The main screen's injector for the subcomponent {@code T}, set on MainActivity.
 */
public interface MainInjectorFactory<T> {
}

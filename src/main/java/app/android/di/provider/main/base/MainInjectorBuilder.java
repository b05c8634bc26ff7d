package app.android.di.provider.main.base;

/**
 * Builds the main screen's injector for the subcomponent {@code T}; MainModule binds it.
 */
public interface MainInjectorBuilder<T> {
}

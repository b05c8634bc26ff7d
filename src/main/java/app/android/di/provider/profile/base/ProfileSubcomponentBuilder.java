package app.android.di.provider.profile.base;

/**
 * Builds the injector of the profile tab for {@code T}; its module binds it as that injector.
 */
public interface ProfileSubcomponentBuilder<T> {
}

package app.android.di.provider.profile.base;

/**
 * The injector of the profile tab for the subcomponent {@code T}, set on its screen.
 */
public interface ProfileSubcomponent<T> {
}

package app.android.di.provider.profile.view;

/**
 * The subcomponent of the profile tab, the type argument of its injector.
 */
public interface ProfileInjector {
}

package app.android.di.provider.landing.view;

/**
 * The subcomponent of the landing screen, the type argument of its injector.
 */
public interface LandingSubcomponent {
}

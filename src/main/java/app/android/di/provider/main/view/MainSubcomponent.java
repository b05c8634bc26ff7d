package app.android.di.provider.main.view;

/**
 * The main screen's subcomponent.
 */
public interface MainSubcomponent {
}

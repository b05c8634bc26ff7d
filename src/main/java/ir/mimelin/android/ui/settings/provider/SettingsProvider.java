package ir.mimelin.android.ui.settings.provider;

/**
 * Provides the presenter type {@code T} of the settings screen to its screen.
 */
public interface SettingsProvider<T> {
}

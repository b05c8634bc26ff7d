package ir.mimelin.android.ui.settings.provider;

/**
 * The provider of the settings screen that its module hands to the screen.
 */
public class SettingsProviderFactory<T> implements SettingsProvider<T> {
}

package ir.mimelin.android.ui.settings;

import ir.mimelin.android.ui.settings.provider.SettingsProviderFactory;
import app.settings.view.SettingsView;

/**
 * Injects the provider of the settings screen before its module provides it.
 */
public interface SettingsSubcomponent {
    void inject(SettingsProviderFactory<SettingsView> factory);
}

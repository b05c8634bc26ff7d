/*
 * Produces a SettingsProvider typed on SettingsView. get() takes a SettingsSubcomponent and a
 * SettingsProviderFactory from its two providers and passes them to provideSettings. That method
 * has the subcomponent inject the factory and returns the factory itself.
 */
package ir.mimelin.android.ui.settings;

import ir.mimelin.android.ui.settings.provider.SettingsProvider;
import ir.mimelin.android.ui.settings.provider.SettingsProviderFactory;
import app.settings.view.SettingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsModule implements Factory<SettingsProvider<SettingsView>> {
    private final Provider<SettingsSubcomponent> builderProvider;
    private final Provider<SettingsProviderFactory<SettingsView>> cmdProvider;

    public SettingsModule(Provider<SettingsSubcomponent> builderProvider, Provider<SettingsProviderFactory<SettingsView>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public SettingsProvider<SettingsView> get() {
        // Each call pulls from both providers again, so the result is new or shared exactly as
        // those providers supply it.
        return provideSettings(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static SettingsProvider<SettingsView> provideSettings(
            SettingsSubcomponent builder,
            SettingsProviderFactory<SettingsView> cmd) {
        builder.inject(cmd);
        // When cmd is null this throws NullPointerException with the given message; otherwise the
        // injected factory is returned unchanged.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}

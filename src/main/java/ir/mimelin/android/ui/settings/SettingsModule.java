package ir.mimelin.android.ui.settings;

import ir.mimelin.android.ui.settings.provider.SettingsProvider;
import ir.mimelin.android.ui.settings.provider.SettingsProviderFactory;
import app.settings.view.SettingsView;
import f.b.c_2;
import f.b.f_2;

/**
 * Only a static method here; it returns the same instance it was given.
 */
public final class SettingsModule implements c_2<SettingsProvider<SettingsView>> {
    private final j.a.a<SettingsSubcomponent> builderProvider;
    private final j.a.a<SettingsProviderFactory<SettingsView>> cmdProvider;

    public SettingsModule(j.a.a<SettingsSubcomponent> builderProvider, j.a.a<SettingsProviderFactory<SettingsView>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public SettingsProvider<SettingsView> get() {
        return provideSettings(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static SettingsProvider<SettingsView> provideSettings(
            SettingsSubcomponent builder,
            SettingsProviderFactory<SettingsView> cmd) {
        // The builder receives the instance before it is returned, so setup comes first.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}

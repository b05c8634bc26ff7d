package app.di.shortcuts.module;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Only a static method here; it builds nothing and returns the caller's instance unchanged, so one
 * instance serves both roles.
 */
public final class ShortcutsModule implements c_2<ShortcutsProvider<ShortcutsFragmentSubcomponent>> {
    private final j.a.a<ShortcutsSubcomponent> builderProvider;
    private final j.a.a<ShortcutsProviderFactory<ShortcutsFragmentSubcomponent>> cmdProvider;

    public ShortcutsModule(j.a.a<ShortcutsSubcomponent> builderProvider, j.a.a<ShortcutsProviderFactory<ShortcutsFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public ShortcutsProvider<ShortcutsFragmentSubcomponent> get() {
        return provideShortcuts(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static ShortcutsProvider<ShortcutsFragmentSubcomponent> provideShortcuts(
            ShortcutsSubcomponent builder,
            ShortcutsProviderFactory<ShortcutsFragmentSubcomponent> cmd) {
        // The builder receives the instance before it is returned, so it is set up by the time
        // callers get it.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}

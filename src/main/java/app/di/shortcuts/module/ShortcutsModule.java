/*
 * Creates a ShortcutsProvider typed on ShortcutsFragmentSubcomponent. get() pulls a
 * ShortcutsSubcomponent and a ShortcutsProviderFactory from its providers and hands them to
 * provideShortcuts. That method runs the subcomponent's inject on the factory and returns the
 * factory itself.
 */
package app.di.shortcuts.module;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShortcutsModule implements Factory<ShortcutsProvider<ShortcutsFragmentSubcomponent>> {
    private final Provider<ShortcutsSubcomponent> builderProvider;
    private final Provider<ShortcutsProviderFactory<ShortcutsFragmentSubcomponent>> cmdProvider;

    public ShortcutsModule(Provider<ShortcutsSubcomponent> builderProvider, Provider<ShortcutsProviderFactory<ShortcutsFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public ShortcutsProvider<ShortcutsFragmentSubcomponent> get() {
        // Each call asks both providers afresh, so whether two calls yield the same object depends
        // on those providers.
        return provideShortcuts(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static ShortcutsProvider<ShortcutsFragmentSubcomponent> provideShortcuts(
            ShortcutsSubcomponent builder,
            ShortcutsProviderFactory<ShortcutsFragmentSubcomponent> cmd) {
        builder.inject(cmd);
        // Raises NullPointerException with this message when cmd is null; otherwise the same
        // factory instance that was injected is returned.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}

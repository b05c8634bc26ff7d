package app.di.shortcuts.module;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent;

/**
 * Injects the provider of the shortcuts screen before its module provides it.
 */
public interface ShortcutsSubcomponent {
    void inject(ShortcutsProviderFactory<ShortcutsFragmentSubcomponent> factory);
}

/*
 * Injects a ShortcutsActivity by direct field assignment. One static method sets the provider
 * typed on ShortcutsFragmentSubcomponent, and the other sets the dispatcher for its fragments.
 */
package app.di.shortcuts.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent;

public final class ShortcutsInjectors {

    public static void injectProvider(ShortcutsActivity activity, ShortcutsProvider<ShortcutsFragmentSubcomponent> provider) {
        activity.provider = provider;
    }

    /**
     * The dispatcher is stored without any check, so whatever is passed here, null included,
     * becomes the activity's fragment injector.
     */
    public static void injectFragmentInjector(ShortcutsActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}

/*
 * Assigns a WalletActivity's TabsFragmentInjector and its Dagger DispatchingAndroidInjector for
 * fragments. Each is a direct field write with no checks, so the two may run in any order.
 */
package app.di.profile.tabs.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector;
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity;

public final class WalletActivityInjector {
    public static void injectFactory(WalletActivity instance, TabsFragmentInjector<Object> factory) {
        instance.tabsFragmentInjector = factory;
    }

    public static void injectAndroidInjector(WalletActivity instance, DispatchingAndroidInjector<Fragment> dispatchingInjector) {
        // Replaces any earlier dispatcher; null is stored as given.
        instance.dispatchingAndroidInjector = dispatchingInjector;
    }
}

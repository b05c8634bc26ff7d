/*
 * Sets the two injected fields of a WithdrawalActivity: its WithdrawalFragmentInjector and
 * Dagger's DispatchingAndroidInjector for fragments. Each is a plain assignment with no checks,
 * and neither depends on the other.
 */
package app.di.profile.credit.withdrawal.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalFragment;

public final class WithdrawalInjector {
    public static void injectFactory(WithdrawalActivity instance, WithdrawalFragmentInjector<WithdrawalFragment> factory) {
        instance.withdrawalFragmentInjector = factory;
    }

    public static void injectAndroidInjector(WithdrawalActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        // Overwrites whatever dispatcher the activity held before; null is stored as given.
        instance.dispatchingAndroidInjector = androidInjector;
    }
}

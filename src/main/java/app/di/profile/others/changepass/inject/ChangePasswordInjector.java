/*
 * Assigns the two injected fields of a ChangePasswordActivity: the fragment injector for
 * ChangePasswordFragment and Dagger's DispatchingAndroidInjector for fragments. The calls are
 * independent and order-free.
 */
package app.di.profile.others.changepass.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import ir.talrolor.android.ui.profile.tabs.others.changepass.view.ChangePasswordFragment;

public final class ChangePasswordInjector {
    public static void injectFactory(ChangePasswordActivity instance, ChangePasswordFragmentInjector<ChangePasswordFragment> factory) {
        instance.changePasswordFragmentInjector = factory;
    }

    public static void injectAndroidInjector(ChangePasswordActivity instance, DispatchingAndroidInjector<Fragment> dispatchingInjector) {
        // No null check; the previous dispatcher, if any, is replaced.
        instance.dispatchingAndroidInjector = dispatchingInjector;
    }
}

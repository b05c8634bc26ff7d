/*
 * Sets the two injected fields of an IdentifierCodeActivity: its IdentifierFragmentInjector for
 * IdentifierCodeFragment and Dagger's DispatchingAndroidInjector for fragments. Neither call
 * checks for null or depends on the other.
 */
package app.di.profile.others.identifier.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector;
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.view.IdentifierCodeFragment;

public final class IdentifierCodeInjector {
    public static void injectFactory(IdentifierCodeActivity instance, IdentifierFragmentInjector<IdentifierCodeFragment> factory) {
        instance.identifierFragmentInjector = factory;
    }

    public static void injectAndroidInjector(IdentifierCodeActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        // Overwrites the activity's previous dispatcher, if any.
        instance.dispatchingAndroidInjector = androidInjector;
    }
}

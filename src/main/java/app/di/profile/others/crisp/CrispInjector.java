/*
 * Stores a CrispFragmentInjector directly in a CrispActivity's crispFragmentInjector field,
 * replacing any earlier value.
 */
package app.di.profile.others.crisp;

import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;

public final class CrispInjector {
    public static void injectFactory(CrispActivity instance, CrispFragmentInjector<CrispFragment> factory) {
        instance.crispFragmentInjector = factory;
    }
}

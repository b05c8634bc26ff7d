/*
 * Sets the Dana activity's fragmentInjector field to the given DispatchingAndroidInjector. That
 * injector routes each fragment it receives to the injector factory bound for that fragment's
 * class.
 */
package insurance.dana;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;

public final class DanaActivityInjector {
    public static void injectFragmentInjector(DanaActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }
}

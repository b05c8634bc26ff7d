/*
 * Declares the injector for the Dana detail fragment, together with the factory type
 * dagger-android uses to create it for one fragment instance.
 */
package insurance.dana.detail;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;

public interface DanaDetailFragmentSubcomponent extends AndroidInjector<DanaDetailFragment> {
    interface DanaDetailFragmentSubcomponentBuilder extends AndroidInjector.Factory<DanaDetailFragment> {
    }
}

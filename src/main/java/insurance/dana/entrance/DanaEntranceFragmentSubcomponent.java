/*
 * Declares the injector for the Dana entrance fragment, plus the factory type dagger-android uses
 * to create that injector for one fragment instance.
 */
package insurance.dana.entrance;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;

public interface DanaEntranceFragmentSubcomponent extends AndroidInjector<DanaEntranceFragment> {
    interface DanaEntranceFragmentSubcomponentBuilder extends AndroidInjector.Factory<DanaEntranceFragment> {
    }
}

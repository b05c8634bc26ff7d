/*
 * Declares the injector for the reason fragment, plus the factory type dagger-android uses to
 * create one such injector for a given fragment instance.
 */
package flight.refund.reason;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.flight.refund.reason.ReasonFragment;

public interface ReasonFragmentSubcomponent extends AndroidInjector<ReasonFragment> {
    interface ReasonFragmentSubcomponentBuilder extends AndroidInjector.Factory<ReasonFragment> {
    }
}

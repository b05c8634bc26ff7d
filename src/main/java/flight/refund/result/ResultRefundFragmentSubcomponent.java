/*
 * Declares the injector for the refund result fragment, along with the factory type dagger-android
 * calls to create that injector for one fragment instance.
 */
package flight.refund.result;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.flight.refund.result_of_refund.ResultRefundFragment;

public interface ResultRefundFragmentSubcomponent extends AndroidInjector<ResultRefundFragment> {
    interface ResultRefundFragmentSubcomponentBuilder extends AndroidInjector.Factory<ResultRefundFragment> {
    }
}

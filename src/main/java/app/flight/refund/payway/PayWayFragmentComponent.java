/*
 * Declares the Dagger Android injector for PayWayFragment and its nested factory interface.
 */
package app.flight.refund.payway;

import ir.mimelin.android.ui.evrato.flight.refund.pay_way.PayWayFragment;
import dagger.android.AndroidInjector;

public interface PayWayFragmentComponent extends AndroidInjector<PayWayFragment> {

    interface Factory extends AndroidInjector.Factory<PayWayFragment> {
    }
}

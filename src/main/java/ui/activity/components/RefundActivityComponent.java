package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity;

/**
 * This component connects {@link RefundActivity} to Dagger.
 */
public interface RefundActivityComponent extends AndroidInjector<RefundActivity> {

    /**
     * Factory Dagger uses to create the RefundActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<RefundActivity> {
    }
}

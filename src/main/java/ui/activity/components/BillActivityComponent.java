package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.bill.BillActivity;

/**
 * This component connects {@link BillActivity} to Dagger.
 */
public interface BillActivityComponent extends AndroidInjector<BillActivity> {

    /**
     * Declares nothing itself; create(instance) comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<BillActivity> {
    }
}

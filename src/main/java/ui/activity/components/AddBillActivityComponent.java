package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity;

/**
 * This component connects {@link AddBillActivity} to Dagger.
 */
public interface AddBillActivityComponent extends AndroidInjector<AddBillActivity> {

    /**
     * Declares nothing itself; create(instance) comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<AddBillActivity> {
    }
}

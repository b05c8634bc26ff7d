/*
 * Declares the injector Dagger uses to fill the injected members of each BillPhoneActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.bill.inquiry.phone.BillPhoneActivity;

/**
 * This component connects {@link BillPhoneActivity} to Dagger.
 */
public interface BillPhoneActivityComponent extends AndroidInjector<BillPhoneActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<BillPhoneActivity> {
    }
}

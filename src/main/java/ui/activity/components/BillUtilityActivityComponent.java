/*
 * Declares the injector Dagger uses to fill the injected members of each BillUtilityActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity;

/**
 * This component connects {@link BillUtilityActivity} to Dagger.
 */
public interface BillUtilityActivityComponent extends AndroidInjector<BillUtilityActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<BillUtilityActivity> {
    }
}

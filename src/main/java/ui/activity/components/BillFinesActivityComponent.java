/*
 * Declares the injector Dagger uses to fill the injected members of each BillFinesActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity;

/**
 * This component connects {@link BillFinesActivity} to Dagger.
 */
public interface BillFinesActivityComponent extends AndroidInjector<BillFinesActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<BillFinesActivity> {
    }
}

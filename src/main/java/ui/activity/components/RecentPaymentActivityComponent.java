/*
 * Declares the injector Dagger uses to fill the injected members of each RecentPaymentActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.myItems.recentPayment.view.RecentPaymentActivity;

/**
 * This component connects {@link RecentPaymentActivity} to Dagger.
 */
public interface RecentPaymentActivityComponent extends AndroidInjector<RecentPaymentActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<RecentPaymentActivity> {
    }
}

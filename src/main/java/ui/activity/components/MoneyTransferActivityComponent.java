/*
 * Declares the injector Dagger uses to fill the injected members of each MoneyTransferActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity;

/**
 * This component connects {@link MoneyTransferActivity} to Dagger.
 */
public interface MoneyTransferActivityComponent extends AndroidInjector<MoneyTransferActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<MoneyTransferActivity> {
    }
}

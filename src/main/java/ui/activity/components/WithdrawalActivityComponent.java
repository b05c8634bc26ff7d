/*
 * Declares the injector Dagger uses to fill the injected members of each WithdrawalActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;

/**
 * This component connects {@link WithdrawalActivity} to Dagger.
 */
public interface WithdrawalActivityComponent extends AndroidInjector<WithdrawalActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<WithdrawalActivity> {
    }
}

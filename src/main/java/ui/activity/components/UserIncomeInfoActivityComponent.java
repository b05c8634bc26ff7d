/*
 * Declares the injector Dagger uses to fill the injected members of each UserIncomeInfoActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;

/**
 * This component connects {@link UserIncomeInfoActivity} to Dagger.
 */
public interface UserIncomeInfoActivityComponent extends AndroidInjector<UserIncomeInfoActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<UserIncomeInfoActivity> {
    }
}

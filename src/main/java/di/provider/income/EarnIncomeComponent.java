/*
 * Declares an AndroidInjector for EarnIncomeFragment with a nested Factory that creates it.
 */
package di.provider.income;

import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment;
import dagger.android.AndroidInjector;

public interface EarnIncomeComponent extends AndroidInjector<EarnIncomeFragment> {
    /**
     * create takes an EarnIncomeFragment and returns its injector.
     */
    interface Builder extends AndroidInjector.Factory<EarnIncomeFragment> {

    }
}

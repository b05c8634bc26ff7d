/*
 * Stores the given injector factory on an EarnIncomeFragment by writing the fragment's injector
 * field directly.
 */
package di.injector.earnIncome;

import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory;
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment;
import app.android.di.provider.common.tabs.income.self.earnIncome.EarnIncomeSubcomponent;

public final class EarnIncomeFragmentInjector {
  public static void injectEarnIncome(EarnIncomeFragment activity,
      EarnIncomeInjectorFactory<EarnIncomeSubcomponent> injector) {
    // Each call replaces any earlier value, and a null injector is stored without a check.
    activity.injector = injector;
  }
}

/*
 * Assigns a UserIncomeInfoActivity's injector field from a static helper.
 */
package di.injector.userIncomeInfo;

import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;

public final class UserIncomeInfoActivityInjector {
  /**
   * The factory and subcomponent types have no import, so they resolve from this same package.
   */
  public static void injectUserIncomeInfo(UserIncomeInfoActivity activity,
      UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent> injector) {
    activity.injector = injector;
  }
}

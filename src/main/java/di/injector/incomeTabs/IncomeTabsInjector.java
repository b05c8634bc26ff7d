/*
 * Sets the injector factory field of an IncomeTabsFragment from a static helper.
 */
package di.injector.incomeTabs;

import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsSubcomponent;

public final class IncomeTabsInjector {
  public static void injectIncomeTabs(IncomeTabsFragment activity,
      IncomeTabsInjectorFactory<IncomeTabsSubcomponent> injector) {
    // This is a direct field write with no null check, and each call replaces the previous
    // factory.
    activity.injector = injector;
  }
}

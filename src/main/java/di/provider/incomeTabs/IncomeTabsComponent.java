/*
 * Declares an AndroidInjector for IncomeTabsFragment, plus a nested Factory that builds it.
 */
package di.provider.incomeTabs;

import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;
import dagger.android.AndroidInjector;

public interface IncomeTabsComponent extends AndroidInjector<IncomeTabsFragment> {
    /**
     * create takes the fragment and returns its injector.
     */
    interface Builder extends AndroidInjector.Factory<IncomeTabsFragment> {

    }
}

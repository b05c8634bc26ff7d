package di.provider.incomeTabs;

import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;

public interface IncomeTabsComponent extends f.a.b<IncomeTabsFragment> {
    /**
     * Keep this Builder typed on IncomeTabsFragment, matching the component.
     */
    interface Builder extends f.a.b.a<IncomeTabsFragment> {

    }
}

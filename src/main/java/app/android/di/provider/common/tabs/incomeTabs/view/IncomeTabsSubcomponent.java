package app.android.di.provider.common.tabs.incomeTabs.view;

/**
 * The subcomponent of the income tabs, the type argument of its injector.
 */
public interface IncomeTabsSubcomponent {
}

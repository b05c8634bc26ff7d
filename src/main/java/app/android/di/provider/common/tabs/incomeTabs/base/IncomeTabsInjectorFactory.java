package app.android.di.provider.common.tabs.incomeTabs.base;

/**
 * The injector of the income tabs for the subcomponent {@code T}, set on its screen.
 */
public interface IncomeTabsInjectorFactory<T> {
}

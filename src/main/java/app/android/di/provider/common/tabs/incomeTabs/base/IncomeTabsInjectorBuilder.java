package app.android.di.provider.common.tabs.incomeTabs.base;

/**
 * Builds the injector of the income tabs for {@code T}; its module binds it as that injector.
 */
public interface IncomeTabsInjectorBuilder<T> {
}

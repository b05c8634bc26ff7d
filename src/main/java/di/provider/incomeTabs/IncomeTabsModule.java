package di.provider.incomeTabs;

import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorBuilder;

/**
 * Binds the injector builder of the income tabs as its injector.
 */
public class IncomeTabsModule {
    @SuppressWarnings("unchecked")
    public <T> IncomeTabsInjectorFactory<T> bindInjector(IncomeTabsInjectorBuilder<T> builder) {
        return (IncomeTabsInjectorFactory<T>) builder;
    }
}

package di.provider.income;

import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory;
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorBuilder;

/**
 * Binds the injector builder of the earn-income tab as its injector.
 */
public class EarnIncomeModule {
    @SuppressWarnings("unchecked")
    public <T> EarnIncomeInjectorFactory<T> bindInjector(EarnIncomeInjectorBuilder<T> builder) {
        return (EarnIncomeInjectorFactory<T>) builder;
    }
}

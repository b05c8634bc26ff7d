package app.android.di.provider.common.tabs.income.self.base;

/**
 * Builds the injector of the earn-income tab for {@code T}; its module binds it as that injector.
 */
public interface EarnIncomeInjectorBuilder<T> {
}

package app.android.di.provider.common.tabs.income.self.base;

/**
 * The injector of the earn-income tab for the subcomponent {@code T}, set on its screen.
 */
public interface EarnIncomeInjectorFactory<T> {
}

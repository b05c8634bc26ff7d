package app.android.di.provider.common.tabs.income.self.earnIncome;

/**
 * The subcomponent of the earn-income tab, the type argument of its injector.
 */
public interface EarnIncomeSubcomponent {
}

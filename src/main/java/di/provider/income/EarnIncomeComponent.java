package di.provider.income;

import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment;

public interface EarnIncomeComponent extends f.a.b<EarnIncomeFragment> {
    /**
     * The Builder's type argument must match the component's, EarnIncomeFragment.
     */
    interface Builder extends f.a.b.a<EarnIncomeFragment> {

    }
}

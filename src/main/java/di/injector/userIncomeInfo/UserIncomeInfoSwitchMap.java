/*
 * Holds three lookup tables indexed by UserIncomeInfoActivity.InfoType ordinal. Each table maps a
 * constant to a small case number, and a constant the table never sets stays at 0.
 */
package di.injector.userIncomeInfo;

import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;

// Ordinal tables for switches over UserIncomeInfoActivity.InfoType
public final class UserIncomeInfoSwitchMap {
    /**
     * Sized from values().length, so every ordinal has a slot, and unset slots keep the int
     * default of 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UserIncomeInfoActivity.InfoType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        UserIncomeInfoActivity.InfoType dailyIncome = UserIncomeInfoActivity.InfoType.DAILY_INCOME;
        $EnumSwitchMapping$0[dailyIncome.ordinal()] = 1;
        // Tables 1 and 2 are created inside the static block, so they exist once the class has
        // initialized.
        $EnumSwitchMapping$1 = new int[UserIncomeInfoActivity.InfoType.values().length];
        $EnumSwitchMapping$1[dailyIncome.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[UserIncomeInfoActivity.InfoType.values().length];
        $EnumSwitchMapping$2[dailyIncome.ordinal()] = 1;
        // As an example, if RECENTLY_INCOME has ordinal k, table 2 holds 2 at index k while tables
        // 0 and 1 still hold 0 there.
        $EnumSwitchMapping$2[UserIncomeInfoActivity.InfoType.RECENTLY_INCOME.ordinal()] = 2;
        $EnumSwitchMapping$2[UserIncomeInfoActivity.InfoType.ALL_DETAILS.ordinal()] = 3;
    }
}

package app.bills.type;

/**
 * Ordinal-to-branch table for a {@code when} expression over {@link LoanType}.
 */
public final class TypeMapping {

    /**
     * There are three branches, and any other LoanType constant reads 0 from this table.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LoanType.values().length];

    static {
        $EnumSwitchMapping$0[LoanType.PARSIAN_MPL.ordinal()] = 1;
        $EnumSwitchMapping$0[LoanType.PARSIAN.ordinal()] = 2;
        $EnumSwitchMapping$0[LoanType.CREDIT.ordinal()] = 3;
    }
}

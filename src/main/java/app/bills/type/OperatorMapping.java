/*
 * Builds one lookup array, filled once when the class initializes, that turns a ChargeKind ordinal
 * into a branch number from 1 to 5.
 */
package app.bills.type;

/**
 * Ordinal-to-branch table for a {@code when} expression over {@link ChargeKind}.
 */
public final class OperatorMapping {

    /**
     * Any constant not assigned below reads as 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChargeKind.values().length];

    static {
        $EnumSwitchMapping$0[ChargeKind.MCI.ordinal()] = 1;
        $EnumSwitchMapping$0[ChargeKind.IRANCELL.ordinal()] = 2;
        $EnumSwitchMapping$0[ChargeKind.RIGHTEL.ordinal()] = 3;
        $EnumSwitchMapping$0[ChargeKind.MOKHABERAT.ordinal()] = 4;
        $EnumSwitchMapping$0[ChargeKind.SHATEL.ordinal()] = 5;
    }
}

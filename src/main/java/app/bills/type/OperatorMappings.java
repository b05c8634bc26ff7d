/*
 * Builds four lookup arrays when the class initializes, each turning a ChargeKind ordinal into a
 * branch number from 1 to 5 for a separate when expression. The arrays differ only in the numbers
 * given to MCI, IRANCELL and RIGHTEL; MOKHABERAT is 4 and SHATEL is 5 in all of them.
 */
package app.bills.type;

/**
 * Ordinal-to-branch tables for {@code when} expressions over {@link ChargeKind}.
 */
public final class OperatorMappings {

    /**
     * Each array is sized to the ChargeKind constant count, so every ordinal indexes in range; a
     * constant never assigned below reads as 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChargeKind.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[ChargeKind.values().length];
    public static final int[] $EnumSwitchMapping$2 = new int[ChargeKind.values().length];
    public static final int[] $EnumSwitchMapping$3 = new int[ChargeKind.values().length];

    static {
        // In this table IRANCELL maps to 1 and MCI to 2, the reverse of the next two tables.
        $EnumSwitchMapping$0[ChargeKind.IRANCELL.ordinal()] = 1;
        $EnumSwitchMapping$0[ChargeKind.MCI.ordinal()] = 2;
        $EnumSwitchMapping$0[ChargeKind.RIGHTEL.ordinal()] = 3;
        $EnumSwitchMapping$0[ChargeKind.MOKHABERAT.ordinal()] = 4;
        $EnumSwitchMapping$0[ChargeKind.SHATEL.ordinal()] = 5;

        // This table and the next hold the same numbers.
        $EnumSwitchMapping$1[ChargeKind.MCI.ordinal()] = 1;
        $EnumSwitchMapping$1[ChargeKind.IRANCELL.ordinal()] = 2;
        $EnumSwitchMapping$1[ChargeKind.RIGHTEL.ordinal()] = 3;
        $EnumSwitchMapping$1[ChargeKind.MOKHABERAT.ordinal()] = 4;
        $EnumSwitchMapping$1[ChargeKind.SHATEL.ordinal()] = 5;

        $EnumSwitchMapping$2[ChargeKind.MCI.ordinal()] = 1;
        $EnumSwitchMapping$2[ChargeKind.IRANCELL.ordinal()] = 2;
        $EnumSwitchMapping$2[ChargeKind.RIGHTEL.ordinal()] = 3;
        $EnumSwitchMapping$2[ChargeKind.MOKHABERAT.ordinal()] = 4;
        $EnumSwitchMapping$2[ChargeKind.SHATEL.ordinal()] = 5;

        // Here RIGHTEL takes 2 and IRANCELL takes 3.
        $EnumSwitchMapping$3[ChargeKind.MCI.ordinal()] = 1;
        $EnumSwitchMapping$3[ChargeKind.RIGHTEL.ordinal()] = 2;
        $EnumSwitchMapping$3[ChargeKind.IRANCELL.ordinal()] = 3;
        $EnumSwitchMapping$3[ChargeKind.MOKHABERAT.ordinal()] = 4;
        $EnumSwitchMapping$3[ChargeKind.SHATEL.ordinal()] = 5;
    }
}

/*
 * Builds two lookup arrays when the class initializes, each turning a VerificationStatus ordinal
 * into a branch number for a separate when expression. Both use the same order: UNVERIFIED 1,
 * VERIFYING 2, MISSING_DOCUMENTS 3, VERIFIED 4, REJECTED 5.
 */
package app.bills.type;

/**
 * Ordinal-to-branch tables for {@code when} expressions over {@link VerificationStatus}.
 */
public final class VerificationStatusMapping {

    /**
     * Each array is sized to the constant count, so any ordinal indexes in range; a constant not
     * assigned below reads as 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[VerificationStatus.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[VerificationStatus.values().length];

    static {
        $EnumSwitchMapping$0[VerificationStatus.UNVERIFIED.ordinal()] = 1;
        $EnumSwitchMapping$0[VerificationStatus.VERIFYING.ordinal()] = 2;
        $EnumSwitchMapping$0[VerificationStatus.MISSING_DOCUMENTS.ordinal()] = 3;
        $EnumSwitchMapping$0[VerificationStatus.VERIFIED.ordinal()] = 4;
        $EnumSwitchMapping$0[VerificationStatus.REJECTED.ordinal()] = 5;

        $EnumSwitchMapping$1[VerificationStatus.UNVERIFIED.ordinal()] = 1;
        $EnumSwitchMapping$1[VerificationStatus.VERIFYING.ordinal()] = 2;
        $EnumSwitchMapping$1[VerificationStatus.MISSING_DOCUMENTS.ordinal()] = 3;
        $EnumSwitchMapping$1[VerificationStatus.VERIFIED.ordinal()] = 4;
        $EnumSwitchMapping$1[VerificationStatus.REJECTED.ordinal()] = 5;
    }
}

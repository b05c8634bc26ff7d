/*
 * Plain JUnit checks of two lookup rules, run with no Android runtime.
 */
package app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bills.type.BillType;
import app.bills.type.ChargeKind;
import org.junit.Test;

/** The bill type a service digit names, and the operator a typed number belongs to. */
public class BillRulesTest {

    @Test
    public void serviceDigitsNameTheirBillTypes() {
        assertEquals("water", BillType.typeByIndex(1));
        assertEquals("gas", BillType.typeByIndex(3));
        assertEquals("landline", BillType.typeByIndex(4));
        assertEquals("mobile", BillType.typeByIndex(5));
        assertEquals("ticket", BillType.typeByIndex(9));
        // Digit 7 names no type, so the lookup returns null; valuesFor turns a null type into an
        // empty label.
        assertNull(BillType.typeByIndex(7));
        assertEquals("برق", BillType.valuesFor("electricity"));
        assertEquals("", BillType.valuesFor(null));
    }

    @Test
    public void typedNumbersFindTheirOperator() {
        // The same prefix maps to the same operator whether typed with spaces, a +98 or 0098
        // country prefix, or Persian digits, as the lines below show.
        assertEquals(ChargeKind.MCI, ChargeKind.Companion.fromText("0912 345 6789"));
        assertEquals(ChargeKind.IRANCELL, ChargeKind.Companion.fromText("+989351234567"));
        assertEquals(ChargeKind.RIGHTEL, ChargeKind.Companion.fromText("00989211234567"));
        assertEquals(ChargeKind.MCI, ChargeKind.Companion.fromText("۰۹۱۲۳۴۵۶۷۸۹"));
        assertEquals(ChargeKind.SHATEL, ChargeKind.Companion.fromPhone("09981234567"));
        assertEquals(ChargeKind.MOKHABERAT, ChargeKind.Companion.fromText("021 8812 3456"));
        // Too short to be any number, so no operator is found.
        assertNull(ChargeKind.Companion.fromText("12345"));
    }
}

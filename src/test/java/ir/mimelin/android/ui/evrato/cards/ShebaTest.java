/*
 * Fills the add-IBAN screen's IBAN and name fields and presses save, then polls the main looper
 * until the server's answer lands. The first submission finishes the screen, and a second one of
 * the same IBAN gets a toast and the screen stays open. The cards screen then lists the IBAN's
 * row, and its delete button empties the list. Malformed IBANs and IBANs with wrong check digits
 * get an error on the field.
 */
package ir.mimelin.android.ui.evrato.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.cards.myCards.add.view.AddShebaActivity;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/**
 * The add-IBAN screen names the IBAN's bank and sends it to the server, which refuses it twice; the
 * cards screen lists it and removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShebaTest {
    /**
     * Twenty-six characters: IR followed by 24 digits.
     */
    private static final String IBAN = "IR560610000000000000000001";
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Polls up to 1500 times, sleeping 20 ms each time and then running the main looper's queued
     * work, so it waits at most about 30 seconds. On timeout it returns quietly and leaves the
     * caller's assertion to fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling the main looper delivers the callbacks posted to it; sleeping alone would not
            // change the screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a fresh add-IBAN screen, types the IBAN and a fixed first and last name, and presses
     * save without waiting for a reply.
     */
    private static AddShebaActivity submit(String sheba) {
        AddShebaActivity screen = Robolectric.buildActivity(AddShebaActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.cards_sheba)).setText(sheba);
        ((EditText) screen.findViewById(R.id.cards_first_name)).setText("Ali");
        ((EditText) screen.findViewById(R.id.cards_last_name)).setText("Rezaei");
        screen.findViewById(R.id.cards_save).performClick();
        return screen;
    }

    @Test
    public void ibanIsAddedOnceAndItsBankNamed() throws InterruptedException {
        AddShebaActivity first = submit(IBAN);
        // The bank name is read right after the click, before any wait, so it must already be set
        // at this point.
        assertEquals("بانک شهر", ((TextView) first.findViewById(R.id.cards_bank)).getText().toString());
        waitFor(first::isFinishing);
        assertTrue(first.isFinishing());

        // The same IBAN a second time: the test waits for a toast containing already and expects
        // the screen to stay open.
        AddShebaActivity second = submit(IBAN);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("already"));
        assertEquals("iban already added", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());

        CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        LinearLayout ibans = cards.findViewById(R.id.cards_ibans);
        waitFor(() -> ibans.getChildCount() > 0);
        LinearLayout row = (LinearLayout) ibans.getChildAt(0);
        // The row text joins the full name, the bank name and the IBAN with newlines; the row's
        // second child deletes it.
        assertEquals("Ali Rezaei\nبانک شهر\n" + IBAN, ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(1).performClick();
        waitFor(() -> ibans.getChildCount() == 0);
        assertEquals(0, ibans.getChildCount());
    }

    @Test
    public void aMalformedIbanOrOneWithWrongCheckDigitsIsNotSent() {
        // One string is far too short, and the other has IBAN length but check digits the screen
        // rejects; each gets a field error, and the screen stays open.
        for (String sheba : new String[]{"IR12012", "IR220170000000012345678901"}) {
            AddShebaActivity screen = submit(sheba);
            assertNotNull(((EditText) screen.findViewById(R.id.cards_sheba)).getError());
            assertFalse(screen.isFinishing());
        }
    }
}

/*
 * Robolectric tests drive MoneyTransferActivity against a stub server that the class rule shares
 * across both tests. Each test first writes a debit card into the app's Room store named
 * "mimelin.db", then builds the screen, types a destination and an amount, and presses next. The
 * first test waits for the finalize views, sends a short pin2 that comes back as a toast error,
 * then a six-digit pin2 that yields a tracking number. The second test saves only a card whose
 * eighth constructor argument is false and expects the no-own-card message instead of a transfer.
 */
package ir.mimelin.android.ui.evrato.moneytransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.cards.db.RoomDebitCardStore;
import ir.mimelin.android.R;
import ir.mimelin.android.data.database.repository.debitcard.DebitCard;
import ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/**
 * A transfer from a saved card is opened on the server and confirmed on the finalize step, which
 * takes the form's place; with no own card saved the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    /**
     * As a class rule, one stub server wraps the whole class, so any state it keeps from the first
     * test is still there in the second.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Polls at most 1500 times, sleeping 20 ms and then draining the main looper each round, so it
     * gives up after about 30 seconds. It returns quietly on timeout and leaves the next assertion
     * to fail. The idle is needed because Robolectric's main looper is paused, so callbacks posted
     * from background work run only when it is drained.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Replaces the whole text of the field with that id; a view that is not an EditText throws
     * ClassCastException.
     */
    private static void type(MoneyTransferActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void transferIsOpenedThenConfirmedWithPin2AndCvv2() throws InterruptedException {
        // The card is stored before the activity is built, so it is already present when setup
        // creates the screen.
        new RoomDebitCardStore(RuntimeEnvironment.getApplication(), "mimelin.db").insert(
                new DebitCard("1", "6037990000000001", "melli", "Ali", "", "01", "05", true, "", "", false, false));
        MoneyTransferActivity screen = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        type(screen, R.id.cards_destination, "6104330000000002");
        type(screen, R.id.cards_amount, "150000");
        screen.findViewById(R.id.cards_next).performClick();
        // The confirm button marks the finalize step; the assertion after it checks that next is
        // gone, so the step replaced the form rather than being added below it.
        waitFor(() -> screen.findViewById(R.id.cards_confirm) != null);
        assertNull(screen.findViewById(R.id.cards_next));

        // A two-digit pin2 is answered with an error, and the toast carries the server's text
        // unchanged.
        type(screen, R.id.cards_pin2, "12");
        type(screen, R.id.cards_cvv2, "123");
        screen.findViewById(R.id.cards_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("invalid pin2 or cvv2", ShadowToast.getTextOfLatestToast());

        // Only pin2 is retyped; cvv2 still holds "123" from the failed try.
        type(screen, R.id.cards_pin2, "123456");
        screen.findViewById(R.id.cards_confirm).performClick();
        TextView result = screen.findViewById(R.id.cards_result);
        waitFor(() -> result.length() > 0);
        // The result must be the fixed Persian sentence followed by exactly six digits.
        assertTrue(result.getText().toString().matches("انتقال انجام شد. شماره پیگیری: \\d{6}"));
    }

    @Test
    public void withNoOwnCardTheScreenSaysWhy() {
        // The destination typed below is the first test's card number, and this saved card differs
        // in that flag.
        new RoomDebitCardStore(RuntimeEnvironment.getApplication(), "mimelin.db").insert(
                new DebitCard("2", "6104330000000002", "mellat", "Sara", "", "01", "05", false, "", "", false, false));
        MoneyTransferActivity screen = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        type(screen, R.id.cards_destination, "6037990000000001");
        type(screen, R.id.cards_amount, "150000");
        screen.findViewById(R.id.cards_next).performClick();
        // Checked with no wait and no looper idle, so the message has to be raised during the
        // click itself.
        assertEquals(screen.getString(R.string.no_own_card), ShadowToast.getTextOfLatestToast());
    }
}

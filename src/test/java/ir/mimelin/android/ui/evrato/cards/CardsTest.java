/*
 * Drives the add-card screen through its number field and save button, then reads the cards
 * screen's list to check the added card's row and its removal. Card widget updates are counted
 * from the broadcasts the application has sent, so each test sees a running total: one after an
 * add, two after the removal that follows, and none after a refused number. A stub server rule
 * runs for the whole class.
 */
package ir.mimelin.android.ui.evrato.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/**
 * A card added on the add-card screen takes its bank from its number, is listed on the cards
 * screen and removed from there; each change updates the card widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Opens a fresh add-card screen, types the number and presses save; the caller then checks the
     * returned screen's finishing state or the field's error.
     */
    private static AddCardActivity addCard(String number) {
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.cards_number)).setText(number);
        add.findViewById(R.id.cards_save).performClick();
        return add;
    }

    /**
     * Counts the APPWIDGET_UPDATE broadcasts addressed to StackWidgetOriginCardProvider and skips
     * broadcasts without an explicit component; the count covers every such broadcast sent so far
     * in the test.
     */
    private static long widgetUpdates() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()) && i.getComponent() != null
                        && i.getComponent().getClassName().equals(StackWidgetOriginCardProvider.class.getName()))
                .count();
    }

    @Test
    public void addedCardIsListedWithItsBankAndRemoved() {
        // The number is given with a dash and spaces, and the row below shows it as the 16 bare
        // digits 5028060000000001; a finishing screen means it was accepted.
        assertTrue(addCard("5028-0600 0000-0001").isFinishing());
        assertEquals(1, widgetUpdates());

        CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        LinearLayout list = cards.findViewById(R.id.cards_list);
        assertEquals(1, list.getChildCount());
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        // The row's first child holds the bank name followed by the digits.
        assertEquals("بانک شهر 5028060000000001", ((TextView) row.getChildAt(0)).getText().toString());

        // The row's second child removes the card, which empties both the list and the presenter's
        // cards.
        row.getChildAt(1).performClick();
        assertEquals(0, list.getChildCount());
        assertTrue(cards.presenter.getCards().isEmpty());
        assertEquals(2, widgetUpdates());
    }

    @Test
    public void aCardNumberOtherThanSixteenDigitsIsRefused() {
        // Fifteen digits, one short of sixteen, so save sets an error on the field and the screen
        // stays open.
        AddCardActivity add = addCard("603799000000001");
        assertFalse(add.isFinishing());
        assertNotNull(((EditText) add.findViewById(R.id.cards_number)).getError());
        CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        assertTrue(cards.presenter.getCards().isEmpty());
        assertEquals(0, widgetUpdates());
    }
}

package ir.mimelin.android.ui.evrato.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A card added on the add-card screen is listed on the cards screen and removed from there. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private static AddCardActivity addCard(String number) {
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.cards_number)).setText(number);
        ((EditText) add.findViewById(R.id.cards_bank_name)).setText("melli");
        add.findViewById(R.id.cards_save).performClick();
        return add;
    }

    @Test
    public void addedCardIsListedAndRemoved() {
        assertTrue(addCard("6037-9900 0000-0001").isFinishing());

        CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        LinearLayout list = cards.findViewById(R.id.cards_list);
        assertEquals(3, list.getChildCount());
        LinearLayout row = (LinearLayout) list.getChildAt(2);
        assertEquals("melli 6037990000000001", ((TextView) row.getChildAt(0)).getText().toString());

        row.getChildAt(1).performClick();
        assertEquals(2, list.getChildCount());
        assertTrue(cards.presenter.getCards().isEmpty());
    }

    @Test
    public void aCardNumberOtherThanSixteenDigitsIsRefused() {
        AddCardActivity add = addCard("603799000000001");
        assertFalse(add.isFinishing());
        assertNotNull(((EditText) add.findViewById(R.id.cards_number)).getError());
        CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        assertTrue(cards.presenter.getCards().isEmpty());
    }
}

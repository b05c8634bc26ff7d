/*
 * Checks the charities screen against the stub server. Its showcase fills one section and two
 * charity items, and clicking the first item starts the charity screen with that charity as an
 * extra. The second test opens the screen on its recurrent tab, adds a recurrent payment through
 * the add screen, edits it through the row's edit button and deletes it. After each save it pauses
 * and resumes the charities screen before awaiting the change in the list.
 */
package ir.mimelin.android.ui.evrato.charities;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/**
 * The charities screen shows the server's showcase above its tabs, and a charity opens its screen;
 * the recurrent tab adds, edits and deletes the user's recurrent payments.
 */
@RunWith(RobolectricTestRunner.class)
public class CharitiesTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void showcaseIsListedAndACharityOpens() throws InterruptedException {
        CharitiesActivity screen = Robolectric.buildActivity(CharitiesActivity.class).setup().get();
        RecyclerView sections = screen.findViewById(R.id.charities_sections);
        RecyclerView charities = screen.findViewById(R.id.charities_items);
        // Both lists fill asynchronously, so the test waits for two charity items and one section
        // before reading any child.
        await(() -> charities.getChildCount() == 2 && sections.getChildCount() == 1);
        // The name is the item's second child.
        TextView name = (TextView) ((LinearLayout) charities.getChildAt(0)).getChildAt(1);
        assertEquals("محک", name.getText().toString());
        charities.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CharityActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the clicked charity as a Serializable extra; its id in the
        // stub data is c1.
        assertEquals("c1", ((charity.model.Charity) opened.getSerializableExtra(CharityActivity.EXTRA_CHARITY)).getId());
    }

    /**
     * Opens the add-recurrent screen from the given intent and waits for the charity spinner to
     * hold two entries. It picks the second entry only when the intent carries no extras, fills
     * amount and period, and presses save. It returns once the screen finishes or a toast appears.
     */
    private static AddRecurrentActivity save(Intent intent, String amount, String period) throws InterruptedException {
        AddRecurrentActivity add = Robolectric.buildActivity(AddRecurrentActivity.class, intent).setup().get();
        Spinner charity = add.findViewById(R.id.charities_charity);
        await(() -> charity.getCount() == 2);
        if (intent.getExtras() == null) charity.setSelection(1);
        ((EditText) add.findViewById(R.id.cards_amount)).setText(amount);
        ((EditText) add.findViewById(R.id.charities_period)).setText(period);
        // Clearing toasts first makes the wait below stop on this save's toast, not on one left
        // from an earlier save.
        ShadowToast.reset();
        add.findViewById(R.id.cards_save).performClick();
        await(() -> add.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return add;
    }

    @Test
    public void recurrentPaymentsAreAddedEditedAndDeleted() throws InterruptedException {
        ActivityController<CharitiesActivity> controller = Robolectric.buildActivity(CharitiesActivity.class,
                new Intent().putExtra("0", "1")).setup();
        CharitiesActivity screen = controller.get();
        assertEquals(1, screen.getContainer().getMViewPager().getCurrentItem());
        LinearLayout list = screen.findViewById(R.id.charities_recurrent);
        screen.findViewById(R.id.charities_add_recurrent).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();

        // An empty amount with a 30-day period is refused with a toast and the screen stays open;
        // the same intent then saves 50000 every 30 days.
        AddRecurrentActivity refused = save(add, "", "30");
        assertFalse(refused.isFinishing());
        assertEquals("invalid period or amount", ShadowToast.getTextOfLatestToast());
        assertTrue(save(add, "50000", "30").isFinishing());

        // The new row is awaited only after the charities screen has been paused and resumed.
        controller.pause().resume();
        await(() -> list.getChildCount() == 1);
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        assertEquals("بهنام دهش پور: 50000 ریال هر 30 روز", ((TextView) row.getChildAt(0)).getText().toString());

        // The row's second child starts the edit screen, and its intent goes straight to save with
        // 70000 every 7 days.
        row.getChildAt(1).performClick();
        assertTrue(save(shadowOf(screen).getNextStartedActivity(), "70000", "7").isFinishing());
        controller.pause().resume();
        await(() -> ((TextView) ((LinearLayout) list.getChildAt(0)).getChildAt(0)).getText().toString().contains("70000"));
        // The row is read again because the list's children may be new views after the refresh.
        row = (LinearLayout) list.getChildAt(0);
        assertEquals("بهنام دهش پور: 70000 ریال هر 7 روز", ((TextView) row.getChildAt(0)).getText().toString());

        // The third child deletes the payment, which leaves the list empty.
        row.getChildAt(2).performClick();
        await(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
    }
}

/*
 * Builds the card widget services under Robolectric, fills their card storage, and checks what the
 * widgets show and what a row opens. The first test turns the origin service's factory rows into
 * real views. The second starts the splash screen with a row's card id, as a row tap would, then
 * builds the transfer screen that splash starts and checks which card it picked.
 */
package ir.mimelin.android.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.cards.CardStorage;
import ir.mimelin.android.R;
import ir.mimelin.android.data.database.repository.debitcard.DebitCard;
import ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card widgets: the origin widget's rows, from the service the widget binds, injected through
 * the DI root; a row's tap opens that card's transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class CardWidgetTest {

    @Test
    public void originCardRowsAreTheUsersOwnCardsWithTheirBankLogo() {
        StackWidgetOriginCardService service =
                Robolectric.buildService(StackWidgetOriginCardService.class).create().get();
        // Two cards go in, and only the first has its eighth constructor argument set to true;
        // only that card may become a row.
        CardStorage cards = service.getMDataManager();
        cards.insert(new DebitCard("1", "6104330000000002", "mellat", "Sara", "", null, null, true, "", "", false, false));
        cards.insert(new DebitCard("2", "6037990000000001", "melli", "Ali", "", null, null, false, "", "", false, false));

        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        // onCreate comes first, as the RemoteViewsFactory lifecycle has it, before the count is
        // read.
        factory.onCreate();
        assertEquals(1, factory.getCount());

        Context context = RuntimeEnvironment.getApplication();
        // apply inflates the RemoteViews into a real view under a throwaway parent so its children
        // can be looked up. The owner field must show the string resource rather than the card's
        // holder, and the logo must come from the mellat drawable.
        View row = factory.getViewAt(0).apply(context, new FrameLayout(context));
        assertEquals(context.getString(R.string.str_securegatePaysubName),
                ((TextView) row.findViewById(R.id.widget_account_item_tv_account_owner)).getText().toString());
        ImageView logo = row.findViewById(R.id.widget_account_item_iv_bank_logo);
        assertEquals(R.drawable.bank_mellat_pec, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCardRowOpensThatCardsTransferOverMain() {
        Context context = RuntimeEnvironment.getApplication();
        CardStorage cards = Robolectric.buildService(StackWidgetDestCardService.class).create().get().getMDataManager();
        // The first two cards have the flag set and the third does not; the rows below pick the
        // second card and then the third.
        cards.insert(new DebitCard("6104330000000002", "6104330000000002", "mellat", "Sara", "", null, null, true, "", "", false, false));
        cards.insert(new DebitCard("6037990000000001", "6037990000000001", "melli", "Sara", "", null, null, true, "", "", false, false));
        cards.insert(new DebitCard("5022290000000003", "5022290000000003", "pasargad", "Ali", "", null, null, false, "", "", false, false));

        // The widgets' click template (Splash) with a row's fill-in: the user's second card, then another's.
        String[] rows = {"6037990000000001", "5022290000000003"};
        MoneyTransferActivity[] opened = new MoneyTransferActivity[2];
        for (int i = 0; i < 2; i++) {
            // Each pass starts a fresh splash with one row's card id in the extra that the origin
            // provider names, then takes the activities it started, in order.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(context, SplashActivity.class)
                    .putExtra(StackWidgetOriginCardProvider.extraCardId, rows[i])).setup().get();
            // The last started comes first: the transfer, over the main screen.
            opened[i] = Robolectric.buildActivity(MoneyTransferActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
        // For the user's second card, the source group checks id 2 and the destination stays
        // empty. For the other user's card, it checks id 1 and the destination is filled with that
        // card's number.
        assertEquals(2, ((RadioGroup) opened[0].findViewById(R.id.cards_source)).getCheckedRadioButtonId());
        assertEquals("", ((EditText) opened[0].findViewById(R.id.cards_destination)).getText().toString());
        assertEquals(1, ((RadioGroup) opened[1].findViewById(R.id.cards_source)).getCheckedRadioButtonId());
        assertEquals("5022290000000003", ((EditText) opened[1].findViewById(R.id.cards_destination)).getText().toString());
    }
}

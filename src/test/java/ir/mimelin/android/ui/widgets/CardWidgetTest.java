package ir.mimelin.android.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.cards.CardStorage;
import ir.mimelin.android.R;
import ir.mimelin.android.data.database.repository.debitcard.DebitCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The origin-card widget's rows, from the service the widget binds, injected through the DI root. */
@RunWith(RobolectricTestRunner.class)
public class CardWidgetTest {

    @Test
    public void originCardRowsAreTheUsersOwnCardsWithTheirBankLogo() {
        StackWidgetOriginCardService service =
                Robolectric.buildService(StackWidgetOriginCardService.class).create().get();
        CardStorage cards = service.getMDataManager();
        cards.insert(new DebitCard("1", "6104330000000002", "mellat", "Sara", "", null, null, true, "", "", false, false));
        cards.insert(new DebitCard("2", "6037990000000001", "melli", "Ali", "", null, null, false, "", "", false, false));

        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        factory.onCreate();
        assertEquals(1, factory.getCount());

        Context context = RuntimeEnvironment.getApplication();
        View row = factory.getViewAt(0).apply(context, new FrameLayout(context));
        assertEquals(context.getString(R.string.str_securegatePaysubName),
                ((TextView) row.findViewById(R.id.widget_account_item_tv_account_owner)).getText().toString());
        ImageView logo = row.findViewById(R.id.widget_account_item_iv_bank_logo);
        assertEquals(R.drawable.bank_mellat_pec, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
}

package ir.mimelin.android.ui.evrato.charities;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.AppApiHelper;
import app.cache.store.AppPreferencesHelper;
import app.cards.DataManager;
import app.cards.db.RoomDebitCardStore;
import app.util.SchedulerProvider;
import charity.model.Charity;
import charity.model.CharityShowCaseResponse;
import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;
import ir.mimelin.android.ui.evrato.charities.main.CharitiesView;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;
import java.util.List;
import okhttp3.Headers;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/**
 * The charities showcase loads; a charity of it takes a donation, which the my-charities tab lists
 * while the charity's description stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class CharityTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static class Showcase implements CharitiesView {
        List<CharityShowCaseResponse.CharityShowCase> list;

        @Override
        public void addReports(List<CharityShowCaseResponse.CharityShowCase> list) {
            this.list = list;
        }
    }

    private static Charity firstCharity() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferencesHelper preferences = new AppPreferencesHelper(context, "test_prefs", new Gson());
        AppApiHelper api = new AppApiHelper(Headers.of("appVersion", "1.7"), context);
        api.appPreferencesHelper = preferences;
        CharitiesPresenter<Showcase> presenter = new CharitiesPresenter<>(
                new DataManager(context, preferences, api, new RoomDebitCardStore(context, "test.db")),
                new SchedulerProvider(), new CompositeDisposable());
        Showcase view = new Showcase();
        presenter.onAttach(view);
        presenter.loadData();
        for (int i = 0; i < 1500 && view.list == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.list.get(0).getCharities().get(0);
    }

    private static CharityActivity donate(Charity charity, String amount) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharityActivity.class)
                .putExtra(CharityActivity.EXTRA_CHARITY, charity);
        CharityActivity screen = Robolectric.buildActivity(CharityActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cards_amount)).setText(amount);
        screen.findViewById(R.id.cards_donate).performClick();
        for (int i = 0; i < 1500 && shadowOf(screen).peekNextStartedActivity() == null
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void showcaseCharityTakesADonationPaidOnTheServersPage() throws InterruptedException {
        Charity charity = firstCharity();
        assertEquals("محک", charity.getName());
        String description = charity.getDescription();

        CharityActivity screen = donate(charity, "5000");
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(stub.server().baseUrl() + "pay/1", page.getDataString());
        assertEquals(description, firstCharity().getDescription());

        CharitiesActivity charities = Robolectric.buildActivity(CharitiesActivity.class).setup().get();
        LinearLayout given = charities.findViewById(R.id.charities_given);
        await(() -> given.getChildCount() == 1);
        assertEquals("محک: 50000 ریال", ((TextView) given.getChildAt(0)).getText().toString());
    }

    @Test
    public void aDonationWithoutAnAmountIsRefused() throws InterruptedException {
        CharityActivity screen = donate(firstCharity(), "");
        assertEquals("invalid amount", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}

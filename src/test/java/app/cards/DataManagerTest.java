/*
 * Builds a DataManager from real preferences, an AppApiHelper aimed at a local stub server and a
 * Room card store, then checks saved bills on the server, the server's refusal of an empty bill,
 * card storage by ownership, and the login state kept in the preferences. setUp builds everything
 * fresh for each test. The stub's address is passed through the "api.base.url" system property,
 * which is set before the helper is created. tearDown closes the database, stops the stub and
 * clears the property, so no test sees another's server or store.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.api.service.AppApiHelper;
import app.bill.model.UserBillsRequest;
import app.bills.model.SavedBill;
import app.bills.model.SavedBillsResponse;
import app.cache.store.AppPreferencesHelper;
import app.cards.db.RoomDebitCardStore;
import app.util.LoginMode;
import com.google.gson.Gson;
import ir.mimelin.android.data.database.repository.debitcard.DebitCard;
import java.util.List;
import okhttp3.Headers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import stubs.server.StubServer;

/**
 * DataManager as the DI root builds it: preferences, AppApiHelper at the stub server's address and
 * the Room card store.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private StubServer stub;
    private DataManager dataManager;
    private RoomDebitCardStore cards;

    @Before
    public void setUp() throws Exception {
        stub = new StubServer(0).start();
        // The property is set before AppApiHelper is constructed and is cleared again in tearDown.
        System.setProperty("api.base.url", stub.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        AppPreferencesHelper preferences = new AppPreferencesHelper(context, "test_prefs", new Gson());
        AppApiHelper api = new AppApiHelper(Headers.of("appVersion", "1.7"), context);
        // The helper and the DataManager share this one preferences instance, so credentials
        // written through the DataManager are the ones the helper reads.
        api.appPreferencesHelper = preferences;
        cards = new RoomDebitCardStore(context, "test.db");
        dataManager = new DataManager(context, preferences, api, cards);
    }

    @After
    public void tearDown() {
        // Each test opens "test.db" again in setUp, so this test's handle is closed here before
        // the stub goes away.
        cards.getDatabase().close();
        stub.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void savedBillReachesTheServerAndComesBackAndIsDeleted() {
        // Each bill call runs with server-mode credentials; the refresh token is empty here.
        dataManager.setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "user", "", "Bearer");
        UserBillsRequest request = new UserBillsRequest();
        request.setBillType("water");
        request.setBillTitle("خانه");
        request.setBillId("1234567");
        // blockingGet waits for the save to finish, so the listing below already contains this
        // bill.
        dataManager.requestUserBills(request).blockingGet();

        List<SavedBill> bills = dataManager.getUserBills().blockingGet().getData().getBills();
        assertEquals(1, bills.size());
        assertEquals("خانه", bills.get(0).getBillTitle());
        assertEquals("water", bills.get(0).getBillType());

        // The delete answers with the bills that remain; only one was saved, so the list is
        // expected to be empty.
        SavedBillsResponse left = dataManager.deleteUserBill(bills.get(0).getIdentifier()).blockingGet();
        assertTrue(left.getData().getBills().isEmpty());
    }

    @Test
    public void billWithoutIdIsRefusedAsAnHttpError() {
        dataManager.setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "user", "", "Bearer");
        try {
            // A request with no type, title or id set must come back as an HttpException with
            // status 422; fail() is reached only if no exception is thrown.
            dataManager.requestUserBills(new UserBillsRequest()).blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(422, e.code());
        }
    }

    @Test
    public void insertedCardsAreReadBackByOwnership() {
        // The two cards differ in the eighth constructor argument (true, then false), and only the
        // first is expected from getCards(true); the second also passes null for two of its
        // fields.
        dataManager.insert(new DebitCard("1", "6037990000000001", "melli", "Ali", "", "01", "05", true, "", "", false, false));
        dataManager.insert(new DebitCard("2", "6104330000000002", "mellat", "Sara", "", null, null, false, "", "", false, false));

        List<DebitCard> owned = dataManager.getCards(true);
        assertEquals(1, owned.size());
        assertEquals("6037990000000001", owned.get(0).getCardNumber());
        assertEquals(2, dataManager.getAllCards().size());

        dataManager.deleteAll();
        assertTrue(dataManager.getAllCards().isEmpty());
    }

    @Test
    public void loginStateFollowsThePreferences() {
        // Server-mode credentials make isOpen true while isAuthorized stays false. release then
        // resets both tokens to empty strings rather than null.
        dataManager.setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "access", "refresh", "Bearer");
        assertTrue(dataManager.isOpen());
        assertFalse(dataManager.isAuthorized());
        assertEquals("access", dataManager.getAccessToken());

        dataManager.release();
        assertFalse(dataManager.isOpen());
        assertEquals("", dataManager.getAccessToken());
        assertEquals("", dataManager.getRefreshToken());
    }
}

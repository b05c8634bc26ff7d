/*
 * Exercises the quick-access widget under Robolectric against a stub server: the provider's update
 * and click handling, its service's row factory, the refresh service, and the login screen a tap
 * is handed to. Shortcuts are created by opening a payment on the stub server and adding its token
 * through the service's data manager. logIn signs in with the code the server issued and waits
 * until the stored preferences report a login. Tests that go past the login chain the screens by
 * building each next activity from the intent the previous one recorded as started.
 */
package ir.mimelin.android.ui.widgets;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleWizardTest.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.cache.store.AppPreferencesHelper;
import app.cards.CardStorage;
import com.google.gson.Gson;
import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.transaction.Transaction;
import ir.mimelin.android.service.WidgetQuickAccessUpdateService;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.messages.view.ShowMessageActivity;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/**
 * The quick-access widget: placed, its rows from the server's shortcuts, a tap on a row (the login
 * screen it opens hands the shortcut to Main, which runs it), a refresh; the login screen from the must-login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessWidgetTest {
    /**
     * Held in a static field as a class rule, so one stub server serves every test; logIn reads
     * the issued code through it.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void updateFillsTheWidgetAndARowTapOpensAuthWithTheShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Places one widget of the provider with the account layout; the returned id finds its
        // inflated view later.
        int id = shadowOf(manager).createWidget(WidgetQuickAccessProvider.class, R.layout.layout_widget_account);
        WidgetQuickAccessProvider.Companion.sendUpdateBroadcast(app);
        // The update broadcast is only handled once the main looper runs its queued work, so the
        // looper is idled before the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(app.getString(R.string.str_last_update),
                ((TextView) widget.findViewById(R.id.widget_account_tv_status)).getText().toString());
        ImageView title = widget.findViewById(R.id.widget_account_tv_dashlet_title);
        assertTrue(title.getDrawable() instanceof BitmapDrawable);

        // The click goes straight to a new provider instance, as a row's fill-in would. The login
        // screen it starts must carry the shortcut action, and the item extra must arrive
        // unchanged as its shortcut extra.
        Intent click = new Intent(WidgetQuickAccessProvider.Companion.getITEM_CLICK_ACTION())
                .putExtra(WidgetQuickAccessProvider.Companion.getEXTRA_ITEM(), "tx-7");
        new WidgetQuickAccessProvider().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("action_shortcut_click", started.getAction());
        assertEquals("tx-7", started.getStringExtra("shortcut"));
    }

    /** Logs in on the login screen with the code the server sent by SMS. */
    private static void logIn(AuthActivity auth) throws InterruptedException {
        ((EditText) auth.findViewById(R.id.et_auth_phone)).setText("09121234567");
        // The code entry view only exists once sending the code has been answered, so the test
        // waits for it before filling the boxes.
        auth.findViewById(R.id.btn_auth_send_code).performClick();
        await(() -> auth.findViewById(R.id.et_verify_code) != null);
        // One digit a box of the code; the last one logs in.
        ViewGroup boxes = auth.findViewById(R.id.et_verify_code);
        // The stub server returns the code it issued for this number, so no SMS is involved.
        String code = stub.server().otpCode("09121234567");
        for (int i = 0; i < code.length(); i++) ((EditText) ((ViewGroup) boxes.getChildAt(i)).getChildAt(0)).setText(code.substring(i, i + 1));
        // The wait ends only when the mimelin_pref store reports a login.
        await(() -> new AppPreferencesHelper(auth, "mimelin_pref", new Gson()).isLoggedIn());
    }

    @Test
    public void aShortcutRowRunsItsTopUpAfterTheLoginToItsInvoice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WidgetQuickAccessService service = Robolectric.buildService(WidgetQuickAccessService.class).create().get();
        service.onGetViewFactory(new Intent());
        CardStorage data = service.getMDataManager();
        // Opens a 30000 top-up for an mci number on the stub server. Adding its token as a
        // shortcut makes the server list it, and the newest shortcut is taken to be the last in
        // the list.
        String opened = stub.server().payments().open("topUp", "topUp", 30000, "شارژ mci 09121234567",
                "{\"cardInfo\":{\"request\":{\"operator\":\"mci\",\"mobile\":{\"phoneNumber\":\"09121234567\"},"
                + "\"priceRial\":\"30000\",\"isDirect\":true,\"type\":\"normal\"}}}");
        List<Transaction> shortcuts = data.addShortcut(new Gson().fromJson(opened, PaymentResponse.class).getData().getToken())
                .blockingGet().getData().getShortcuts();
        Transaction shortcut = shortcuts.get(shortcuts.size() - 1);
        // A tap on the shortcut's row: the widget's template with the row's fill-in (the shortcut as JSON).
        new WidgetQuickAccessProvider().onReceive(app, new Intent(WidgetQuickAccessProvider.Companion.getITEM_CLICK_ACTION())
                .putExtra(WidgetQuickAccessProvider.Companion.getEXTRA_ITEM(), new Gson().toJson(shortcut)));
        // Building the login screen from the started intent keeps the shortcut extras, and its
        // host view must then be visible.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.auth_host).getVisibility());

        logIn(auth);
        // The login hands the shortcut to Main, which stays under the invoice.
        await(auth::isFinishing);
        // Main is built from the intent the finished login screen started. The purchase detail
        // sheet must contain the mobile number, the stub must have recorded the mci 30000 top-up,
        // and Main must not finish under the sheet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        // Main's handshake may show the post-update dialog after the invoice.
        List<View> mobile = new ArrayList<>();
        shown(PurchaseDetailBottomSheet.class).getWindow().getDecorView().findViewsWithText((ArrayList<View>) mobile,
                "09121234567", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(mobile.isEmpty());
        assertTrue(stub.server().topUps().contains("mci 30000 09121234567"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void fromTheMustLoginDialogTheLoginGoesBackAndALoggedInUserIsNotAsked() throws InterruptedException {
        ShowMessageActivity screen = Robolectric.buildActivity(ShowMessageActivity.class).setup().get();
        screen.showMustLoginDialog(true);
        List<View> buttons = new ArrayList<>();
        // The dialog's login button is found by its text and clicked. Once signed in, the login
        // screen must finish without starting anything, so the user goes back to the screen that
        // asked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) buttons,
                screen.getString(R.string.login), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        logIn(auth);
        await(auth::isFinishing);
        assertNull(shadowOf(auth).getNextStartedActivity());

        // The login from the first half is still stored, so a second login screen finishes at once
        // and starts Main instead of asking again.
        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsAreTheUsersShortcutsFromTheServer() {
        WidgetQuickAccessService service = Robolectric.buildService(WidgetQuickAccessService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        // Before any shortcut exists, the factory must list no rows. onDataSetChanged reloads the
        // rows, so it is called again after the shortcut is added.
        factory.onDataSetChanged();
        assertEquals(0, factory.getCount());

        String opened = stub.server().payments().open("topUp", "topUp", 10000, "شارژ همراه اول", null);
        service.getMDataManager().addShortcut(new Gson().fromJson(opened, PaymentResponse.class).getData().getToken()).blockingGet();
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        Application app = RuntimeEnvironment.getApplication();
        // The inflated row must show, as its title, the description the payment was opened with.
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("شارژ همراه اول", ((TextView) row.findViewById(R.id.widget_quick_access_item_title)).getText().toString());
    }

    @Test
    public void refreshServiceRebuildsEachPlacedWidgetAsTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(WidgetQuickAccessProvider.class, R.layout.layout_widget_account);

        // Starts the update service once, with flags 0 and start id 1. By the time startCommand
        // returns, the placed widget must already hold the grid whose empty view is the empty-grid
        // layout.
        WidgetQuickAccessUpdateService service = Robolectric.buildService(WidgetQuickAccessUpdateService.class, new Intent())
                .create().startCommand(0, 1).get();
        AdapterView<?> grid = shadowOf(manager).getViewFor(id).findViewById(R.id.widget_quick_access_gridview);
        assertEquals(R.id.widget_empty_gridview, grid.getEmptyView().getId());
        // Once the widgets are rebuilt, the service stops.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

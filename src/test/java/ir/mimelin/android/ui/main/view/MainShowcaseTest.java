/*
 * Robolectric tests start MainActivity against the class's shared stub server and follow where its
 * views lead. Each click that should open a screen is checked through
 * shadowOf(main).getNextStartedActivity(), which hands back and removes the oldest recorded start.
 * Server-driven content appears asynchronously, so each test waits with await from FlightJobsTest
 * until a child count or dialog shows up. The tests cover the element list, the profile menu, the
 * post-update dialog across two launches from one device, and the transactions tab's paging,
 * filter chip, result dialog and removal.
 */
package ir.mimelin.android.ui.main.view;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.myItems.recentPayment.view.RecentPaymentActivity;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;
import ir.mimelin.android.ui.userpass.view.UserPassActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Payments;
import stubs.server.StubServerRule;

/** Main, started as the app starts it: the stub server's showcase, the profile menu and the post-update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainShowcaseTest {
    /**
     * One server for the whole class; payments and handshakes added by one test are still present
     * in later ones.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void mainListsTheServersElementsAndATapOpensTheScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = main.findViewById(R.id.main_elements);
        // More than one child means at least one element has arrived; child 0 is never treated as
        // an element here.
        await(() -> list.getChildCount() > 1);
        Button element = (Button) list.getChildAt(1);
        assertEquals("کیف پول", element.getText().toString());
        element.performClick();
        // The first element is expected to be the wallet and to open WalletActivity.
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An element's action parameters go with it: the flight search page opens its page. No element
        // opens the splash screen, which would only restart the app.
        for (int i = 1; i < list.getChildCount(); i++) {
            // Every click must start exactly one activity: getNextStartedActivity removes that
            // start so the next pass sees the next one, and a click that started nothing leaves
            // started null and fails.
            list.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertFalse(started.getComponent().getClassName().equals(SplashActivity.class.getName()));
            if (((TextView) list.getChildAt(i)).getText().toString().equals("بلیط هواپیما")) {
                // The page action travels as the string "2", not an int.
                assertEquals("2", started.getStringExtra("extra_page_action"));
            }
        }
    }

    @Test
    public void theProfileTabsMenuOpensEachProfileScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked first so that profile_menu is present.
        main.findViewById(R.id.tab_profile).performClick();
        LinearLayout menu = main.findViewById(R.id.profile_menu);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            // Started class names are collected in a set, so order does not matter and two rows
            // opening the same screen count once.
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Set<String> screens = new HashSet<>();
        for (Class<?> screen : Arrays.asList(WalletActivity.class, AddCreditActivity.class, WithdrawalActivity.class,
                RecentPaymentActivity.class, IdentityVerificationActivity.class, EditUserInfoActivity.class,
                ChangePasswordActivity.class, UserPassActivity.class, UserPassSettingActivity.class,
                IdentifierCodeActivity.class, AddUserIdActivity.class, SubcategoriesActivity.class,
                NumbersActivity.class, ShortcutsActivity.class)) {
            screens.add(screen.getName());
        }
        // The set of opened screens must equal exactly these fourteen.
        assertEquals(screens, opened);
    }

    @Test
    public void thePostUpdateDialogOpensOnceForAVersion() throws InterruptedException {
        // A device the stub has not seen yet.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-update");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must not dismiss the dialog; only the close button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
        // The close also ends the session: Main closes for the login.
        assertTrue(controller.get().isFinishing());

        // Main opens again: the server has seen this version from this device.
        int handshakes = stub.server().handshakes();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> stub.server().handshakes() > handshakes);
        // Draining after the handshake lets any dialog posted in response to it be shown before
        // the count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Shown dialogs accumulate during the test, so a total of one means the second launch
        // showed no new dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theTransactionsTabListsByPageAndFilterAndARowOpensItsResult() throws InterruptedException {
        Payments payments = stub.server().payments();
        // Eleven open top-ups of 1000 to 11000 rials, then a 5000 one that is marked paid.
        for (int i = 1; i <= 11; i++) payments.open("topUp", "topUp", 1000L * i, "شارژ " + i, null);
        Matcher paid = Pattern.compile("\"identifier\":\"([^\"]+)\"").matcher(payments.open("topUp", "topUp", 5000L, "شارژ کارت", null));
        // The identifier is pulled from the JSON text that open returns; short-circuit && keeps
        // group(1) from being read when no match exists.
        assertTrue(paid.find() && payments.markPaid(paid.group(1)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_transactions).performClick();
        LinearLayout list = main.findViewById(R.id.transactions_list);
        await(() -> list.getChildCount() > 1);
        // Twelve transactions, the newest first: a page holds ten, "more" brings the rest.
        assertEquals(11, list.getChildCount());
        // Child 1 is the newest, the paid top-up created last.
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("شارژ کارت\n5000 ریال"));
        View more = main.findViewById(R.id.btn_transactions_more);
        more.performClick();
        await(() -> list.getChildCount() > 11);
        // Thirteen is child 0 plus all twelve rows, and more hides once nothing is left.
        assertEquals(13, list.getChildCount());
        assertEquals(View.GONE, more.getVisibility());

        // The bank card chip keeps the one paid at the bank.
        RecyclerView filters = main.findViewById(R.id.transactions_filters);
        // The RecyclerView creates no child views until it is measured and laid out, so this is
        // done by hand to give the first chip a view to click.
        filters.measure(0, 0);
        filters.layout(0, 0, 480, 100);
        filters.getChildAt(0).performClick();
        // Two children: child 0 and the single paid row.
        await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).performClick();
        // get() throws if no MessageDialog was shown.
        MessageDialog result = (MessageDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).findFirst().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings ignoring case and appends to the list.
        result.getWindow().getDecorView().findViewsWithText(found, "پرداخت شده", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());

        // Removed from its result, it leaves the list.
        result.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.remove), View.FIND_VIEWS_WITH_TEXT);
        // found is never cleared, so the last element is the latest match, here the remove view.
        found.get(found.size() - 1).performClick();
        // The latest dialog is the confirmation opened by remove.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
    }
}

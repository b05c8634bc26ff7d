/*
 * Drives the app's profile, income, messages, identity, password and wallet screens under
 * Robolectric, each started as the app starts it, against one stub server shared by the whole
 * class. Each test builds real activities, clicks their views, then waits on the main looper until
 * asynchronous server replies reach the screen. Expected values are read back through the app's
 * own data layer, so the assertions follow whatever the stub holds. The private helpers at the end
 * find dialogs, read view text, type digit codes, wait on the looper and check injection.
 */
package ir.mimelin.android.ui.profile;

import static ir.mimelin.android.ui.base.BaseActivityJobsTest.tap;
import static ir.mimelin.android.ui.base.BaseActivityJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;
import app.cache.store.AppPreferencesHelper;
import app.cards.CardStorage;
import app.model.user.DailyProfitRequest;
import app.model.user.DailyProfitResponse;
import app.model.user.UserProfile;
import app.core.shared.di.component.AppComponentHolder;
import app.util.LoginMode;
import com.google.gson.Gson;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.base.view.BaseActivity;
import ir.mimelin.android.ui.dialog.DialogBuilder;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.myItems.recentPayment.view.RecentPaymentActivity;
import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.messages.view.MessagesFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;
import ir.mimelin.android.ui.profile.view.ProfileFragment;
import ir.mimelin.android.ui.transactions.view.TransactionsFragment;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;
import ir.mimelin.android.ui.userpass.view.UserPassActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/** The profile, income, messages and identity screens, started as the app starts them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAreaTest {
    /**
     * As a class rule, a single stub server serves every test in this class, so records one test
     * adds (payments, shortcuts, numbers) stay on it for the tests that run after.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void eachActivityOfTheAreaInTheManifestIsInjected() throws Exception {
        // Reads the activity list from the manifest of the app under test, not from a hand-kept
        // list, so a newly declared screen in these packages is covered automatically.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        int started = 0;
        for (ActivityInfo info : pm.getPackageInfo("ir.mimelin.android", PackageManager.GET_ACTIVITIES).activities) {
            // Only activities whose class name contains one of these package segments under ui are
            // checked; all others are skipped.
            if (!info.name.matches(".*\\.ui\\.(auth|profile|income|fingerprint|landing|userpass|evrato\\.myItems|evrato\\.moneytransfer\\.tosan)\\..*")) {
                continue;
            }
            // setup() runs the create, start and resume steps, so injection has already happened
            // before the public fields are inspected.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertInjected(activity);
            started++;
        }
        // Exactly 23 activities must match the filter; declaring or removing one in these packages
        // changes the count this line expects.
        assertEquals(23, started);
    }

    @Test
    public void mainsTabsShowTheirFragmentsInjected() throws Exception {
        // The tab ids and fragment classes below are parallel arrays: the tab at index i must put
        // the fragment at index i into main_container.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_profile, R.id.tab_messages, R.id.tab_transactions, R.id.tab_income};
        Class<?>[] fragments = {ProfileFragment.class, MessagesFragment.class, TransactionsFragment.class, IncomeTabsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertEquals(fragments[i], tab.getClass());
            assertInjected(tab);
            // While any of these four tabs is selected, the showcase view stays hidden.
            assertEquals(View.GONE, main.findViewById(R.id.main_showcase).getVisibility());
        }
        main.findViewById(R.id.tab_showcase).performClick();
        // The showcase tab clears main_container instead of adding a fragment, and shows the
        // showcase view in its place.
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_showcase).getVisibility());
    }

    @Test
    public void incomeInfoShowsEachDaysProfitAndTheWalletsEntries() {
        // Builds the income screen in daily mode and waits for exactly seven day rows, day 0 to
        // day 6.
        LinearLayout days = income(UserIncomeInfoActivity.InfoType.DAILY_INCOME);
        waitFor(() -> days.getChildCount() == 7);
        // The expected first row is read straight from the server through the data layer, with an
        // empty query map, so the test follows the stub's data rather than fixed numbers.
        DailyProfitResponse.DailyProfit today = root().dataManager().getWalletOverallDaily(java.util.Map.of()).blockingGet().getData().get(0);
        // Amounts arrive in rials and are shown in toman by dividing by 10; for example 50000
        // rials shows as 5000, followed by the entry count in brackets.
        assertEquals("روز 0: " + today.getOverallRial() / 10 + " تومان (" + today.getCount() + ")", ((TextView) days.getChildAt(0)).getText().toString());
        // The last of the seven days has no entries, so it shows zero toman and a zero count.
        assertEquals("روز 6: 0 تومان (0)", ((TextView) days.getChildAt(6)).getText().toString());
        // A period asked: two days, from yesterday back.
        List<DailyProfitResponse.DailyProfit> asked = root().dataManager().getWalletOverallDaily(new DailyProfitRequest(1, 2).toMap()).blockingGet().getData();
        // The two returned entries carry day numbers 1 and 2, in that order.
        assertEquals(List.of(1, 2), List.of(asked.get(0).getDay(), asked.get(1).getDay()));

        // Each entry: its type and who earned it, date and amount, green for income and red for a loss.
        LinearLayout entries = income(UserIncomeInfoActivity.InfoType.ALL_DETAILS);
        // The last two rows are used, so the screen must list at least two entries before the
        // checks.
        waitFor(() -> entries.getChildCount() >= 2);
        // Rows are picked from the end: the last row must be the income entry and the one before
        // it the loss.
        TextView profit = (TextView) entries.getChildAt(entries.getChildCount() - 1);
        TextView loss = (TextView) entries.getChildAt(entries.getChildCount() - 2);
        assertTrue(profit.getText().toString(), profit.getText().toString().matches("شارژ  - شماره 09120000001\n[^-\n]+\n5000 تومان"));
        // Income rows use the green ARGB colour 0xFF2E7D32; loss rows below use the red
        // 0xFFC62828.
        assertEquals(0xFF2E7D32, profit.getCurrentTextColor());
        assertTrue(loss.getText().toString().matches("کسر توسط پشتیبانی\n[^-\n]+\n-2000 تومان"));
        assertEquals(0xFFC62828, loss.getCurrentTextColor());
    }

    /**
     * Starts UserIncomeInfoActivity with the mode in the TYPE extra and returns its income_rows
     * container, which fills in later as replies arrive.
     */
    private static LinearLayout income(UserIncomeInfoActivity.InfoType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIncomeInfoActivity.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(UserIncomeInfoActivity.class, intent).setup().get().findViewById(R.id.income_rows);
    }

    @Test
    public void identityIsVerifiedThroughFormPictureAndSmsCode() throws Exception {
        Activity activity = Robolectric.buildActivity(IdentityVerificationActivity.class).setup().get();
        // The status text is empty until the server's answer is shown, so the next button is only
        // clicked after that.
        waitFor(() -> !text(activity, R.id.tv_verification_status).isEmpty());
        activity.findViewById(R.id.btn_verification_next).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_identity_first_name)).setText("Sara");
        ((EditText) activity.findViewById(R.id.et_identity_national_id)).setText("0012345678");
        ((EditText) activity.findViewById(R.id.et_identity_phone)).setText("09121234567");
        // The first submit has no picture, so it must be refused with a toast before any request
        // that would create a verification code.
        activity.findViewById(R.id.btn_identity_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("a mobile number and a picture are required", ShadowToast.getTextOfLatestToast());
        // An empty code on the stub shows that the refused form never reached the server.
        assertEquals("", stub.server().verificationCode());

        // The picked picture is cropped to a file, sent as the form's file part.
        File picked = new File(activity.getCacheDir(), "picked.png");
        // A three-byte file is enough to serve as the picked image; its content is not checked.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.btn_identity_picture).performClick();
        // Answers the picker the screen started for a result with RESULT_OK and a file Uri, as a
        // gallery would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The picture label changes once the returned image has been accepted.
        assertEquals("تصویر انتخاب شد", text(activity, R.id.tv_identity_picture));
        activity.findViewById(R.id.btn_identity_submit).performClick();
        // The code field only exists after the server has taken the form, so its appearance marks
        // the move to the SMS step.
        waitFor(() -> activity.findViewById(R.id.et_identity_code) != null);

        // Left at the SMS step, the status (verifying) leads back to it.
        Activity again = Robolectric.buildActivity(IdentityVerificationActivity.class).setup().get();
        // A fresh instance loads the stored status from the server, which now reports the request
        // as under review.
        waitFor(() -> text(again, R.id.tv_verification_status).startsWith("در حال بررسی"));
        again.findViewById(R.id.btn_verification_next).performClick();
        idle();
        // The resend button asks the server for a new code; the code typed next is read from the
        // stub after that resend.
        again.findViewById(R.id.btn_identity_resend).performClick();
        waitFor(() -> "code sent again".equals(ShadowToast.getTextOfLatestToast()));
        // Each digit goes into its own box; filling the last one submits the code.
        type(again.findViewById(R.id.et_identity_code), stub.server().verificationCode());
        waitFor(() -> again.findViewById(R.id.tv_identity_info) != null);
        // After the code is accepted, the info view lists the first name and national id sent in
        // the form, each line ending in a newline.
        assertEquals("Sara \n0012345678\n", text(again, R.id.tv_identity_info));

        // Confirming the last step sets the status to verified, and the next button is then
        // hidden.
        again.findViewById(R.id.btn_identity_done).performClick();
        waitFor(() -> text(again, R.id.tv_verification_status).startsWith("احراز هویت شده"));
        assertEquals(View.GONE, again.findViewById(R.id.btn_verification_next).getVisibility());
    }

    @Test
    public void loginWithTheSmsCodeStoresTheSessionAndOpensMain() {
        // In the app's Persian locale (as BaseActivity.setLocale leaves it), the user types the SMS code in ASCII digits.
        Locale.setDefault(new Locale("fa"));
        // The Persian default locale is set before the activity is built, so the code field is
        // filled under the locale the app runs in.
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_auth_phone)).setText("09121234567");
        // Sending the phone number asks the stub for an OTP; the code boxes appear once the reply
        // comes back.
        auth.findViewById(R.id.btn_auth_send_code).performClick();
        // The OTP is zero-padded to five digits with Locale.ROOT, so it stays ASCII even though
        // the default locale is Persian; for example 42 becomes 00042.
        waitFor(() -> auth.findViewById(R.id.et_verify_code) != null);
        // The last box filled logs in.
        type(auth.findViewById(R.id.et_verify_code), String.format(Locale.ROOT, "%05d", Integer.parseInt(stub.server().otpCode("09121234567"))));
        waitFor(() -> auth.isFinishing());
        // A successful login finishes the auth screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // The token is read from the same preferences file the app writes, and the stub maps it
        // back to the phone number that logged in.
        String token = new AppPreferencesHelper(auth, "mimelin_pref", new Gson()).getAccessToken();
        assertEquals("09121234567", stub.server().sessionPhone(token));
    }

    @Test
    public void earnIncomeShowsTodaysProfitCreditAndRole() {
        // The income figures are in the fragment shown by the income tab, so that tab is clicked
        // first.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_income).performClick();
        // Credit, daily profit and role come from three calls, answered in any order.
        waitFor(() -> main.findViewById(R.id.pivWallet) != null && !((TextView) main.findViewById(R.id.pivWallet)).getText().toString().isEmpty()
                && !((TextView) main.findViewById(R.id.pivToday)).getText().toString().isEmpty()
                && !((TextView) main.findViewById(R.id.scoreView)).getText().toString().isEmpty());
        // As the server has them: today's entries, the income so far and the credit; 1 point for each 1,000 toman earned.
        CardStorage data = root().dataManager();
        // The credit is fetched again through the data layer so the expected values match whatever
        // the stub holds at this point.
        UserProfile.Credit credit = data.getUserInfo().blockingGet().getData().getCredit();
        // Today's profit is the rial total of the first daily entry divided by 10.
        assertEquals(data.getWalletOverallDaily(java.util.Map.of()).blockingGet().getData().get(0).getOverallRial() / 10 + " تومان",
                ((TextView) main.findViewById(R.id.pivToday)).getText().toString());
        // The total income and the current wallet credit are both stored in rials and shown in
        // toman.
        assertEquals(credit.getAllTime() / 10 + " تومان", ((TextView) main.findViewById(R.id.pivSum)).getText().toString());
        assertEquals(credit.getCurrent() / 10 + " تومان", ((TextView) main.findViewById(R.id.pivWallet)).getText().toString());
        // The score divides the all-time rial income by 10000, one point per 1000 toman; for
        // example 25000000 rials gives 2500.
        assertEquals(String.valueOf(credit.getAllTime() / 10000), ((TextView) main.findViewById(R.id.scoreView)).getText().toString());
    }

    @Test
    public void passwordIsSetSetAgainWithTheLoginsCodeAndChanged() {
        // The settings button must open UserPassSettingActivity; only the start intent is checked,
        // the screen is not built.
        Activity userPass = Robolectric.buildActivity(UserPassActivity.class).setup().get();
        userPass.findViewById(R.id.settings).performClick();
        assertEquals(UserPassSettingActivity.class.getName(), shadowOf(userPass).getNextStartedActivity().getComponent().getClassName());
        // Setting a password goes through an AlertDialog holding a password field; its positive
        // button sends the request.
        userPass.findViewById(R.id.safe_trade).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("secret1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "password set".equals(ShadowToast.getTextOfLatestToast()));
        // Once set, the title switches to its password-set text.
        assertEquals("رمز تعیین شد", text(userPass, R.id.title_text));

        // Forgotten: the login's phone gets a code, which sets a new password.
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_auth_phone)).setText("09121234567");
        // The forgot flow uses the phone typed in the auth screen; the stub keeps a separate
        // password code for that number.
        auth.findViewById(R.id.btn_auth_forgot).performClick();
        waitFor(() -> "code sent".equals(ShadowToast.getTextOfLatestToast()));
        type(auth.findViewById(R.id.forgot_code), stub.server().passwordCode("09121234567"));
        ((EditText) auth.findViewById(R.id.et_forgot_password)).setText("secret2");
        // Saving with a correct code sets a second password; the code boxes are then removed from
        // the screen.
        auth.findViewById(R.id.btn_forgot_save).performClick();
        waitFor(() -> auth.findViewById(R.id.forgot_code) == null);
        assertEquals("password changed", ShadowToast.getTextOfLatestToast());

        // The change screen is fed the first password, which the forgot flow has replaced, so the
        // server must refuse it.
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        idle();
        ((EditText) change.findViewById(R.id.et_old_password)).setText("secret1");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("secret3");
        // The refusal only shows as a toast; the screen stays open.
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("secret2");
        // With the current password the change succeeds and the screen finishes.
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoIsEdited() {
        Activity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // The save button is only clicked once it exists and is enabled, since the screen fills in
        // after loading the user's data.
        waitFor(() -> edit.findViewById(R.id.btn_save_user) != null && edit.findViewById(R.id.btn_save_user).isEnabled());
        edit.findViewById(R.id.btn_save_user).performClick();
        // Saving an empty name is refused with a toast.
        waitFor(() -> "name is required".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("Sara");
        edit.findViewById(R.id.btn_save_user).performClick();
        waitFor(() -> "saved".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen shows the saved name, so the edit was kept on the server and not only in
        // the first screen.
        Activity again = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        waitFor(() -> text(again, R.id.et_user_name).equals("Sara"));
    }

    @Test
    public void referrersCodeIsSentOnce() {
        Activity screen = Robolectric.buildActivity(IdentifierCodeActivity.class).setup().get();
        // Waits until the send button is enabled, so the first click is not lost while the screen
        // is still loading.
        waitFor(() -> screen.findViewById(R.id.btn_send_referrer) != null && screen.findViewById(R.id.btn_send_referrer).isEnabled());
        ((EditText) screen.findViewById(R.id.et_referrer_code)).setText("ab");
        // A two-letter code is refused as invalid.
        screen.findViewById(R.id.btn_send_referrer).performClick();
        waitFor(() -> "invalid referrer code".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_referrer_code)).setText("Ali123");
        screen.findViewById(R.id.btn_send_referrer).performClick();
        waitFor(() -> "referrer saved".equals(ShadowToast.getTextOfLatestToast()));

        // Once a referrer is saved, a fresh screen shows it and disables the send button, so it
        // cannot be sent a second time.
        Activity again = Robolectric.buildActivity(IdentifierCodeActivity.class).setup().get();
        waitFor(() -> text(again, R.id.et_referrer_code).equals("Ali123"));
        assertFalse(again.findViewById(R.id.btn_send_referrer).isEnabled());
    }

    @Test
    public void referIdsAreAddedAndRemoved() {
        // The list container is looked up once and kept; rows are added to and removed from this
        // same view.
        Activity screen = Robolectric.buildActivity(AddUserIdActivity.class).setup().get();
        LinearLayout ids = screen.findViewById(R.id.refer_ids);
        ((EditText) screen.findViewById(R.id.et_refer_id)).setText("sara1");
        // Each accepted id adds one row whose first child shows the id and its link.
        screen.findViewById(R.id.btn_add_refer_id).performClick();
        waitFor(() -> ids.getChildCount() == 1);
        // The link is the stub's base URL followed by r/ and the id.
        assertEquals("sara1\n" + stub.server().baseUrl() + "r/sara1", ((TextView) ((ViewGroup) ids.getChildAt(0)).getChildAt(0)).getText().toString());
        // Adding the same id again is refused as taken, and no second row appears.
        screen.findViewById(R.id.btn_add_refer_id).performClick();
        waitFor(() -> "id is taken".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewGroup) ids.getChildAt(0)).getChildAt(1).performClick();
        // The row's second child removes the id, and the row is then taken off the list.
        waitFor(() -> ids.getChildCount() == 0);
        assertEquals("id removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subcategoriesShowTheLatestInviteesAndThisWeeksCount() {
        Activity screen = Robolectric.buildActivity(SubcategoriesActivity.class).setup().get();
        LinearLayout invitees = screen.findViewById(R.id.invitees);
        // Waits for both the three invitee rows and the weekly count, since they arrive
        // separately.
        waitFor(() -> invitees.getChildCount() == 3 && !text(screen, R.id.tv_invitees_count).isEmpty());
        // Two of the three invitees joined in the last seven days.
        assertEquals("این هفته: 2 نفر", text(screen, R.id.tv_invitees_count));
        // The first row shows the invitee's number, a date, and a count in brackets.
        assertTrue(((TextView) invitees.getChildAt(0)).getText().toString().matches("09120000001 - .+ \\(2\\)"));
    }

    @Test
    public void favoriteNumbersAreAddedEditedAndRemoved() {
        // The login mode is written to the preferences file the app reads before NumbersActivity
        // is built.
        new AppPreferencesHelper(RuntimeEnvironment.getApplication(), "mimelin_pref", new Gson()).setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);
        // The controller is kept so the screen can be paused and resumed later, which reloads its
        // list.
        ActivityController<NumbersActivity> controller = Robolectric.buildActivity(NumbersActivity.class).setup();
        Activity numbers = controller.get();
        numbers.findViewById(R.id.btn_add_number).performClick();
        // The add screen is built from the intent NumbersActivity started, so it gets the same
        // extras the app would pass.
        Activity add = Robolectric.buildActivity(AddNumberActivity.class, shadowOf(numbers).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_number_phone)).setText("0912");
        // A four-digit number is refused, with the not-saved toast.
        add.findViewById(R.id.btn_save_number).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("ثبت نشد", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_number_phone)).setText("09121111111");
        ((EditText) add.findViewById(R.id.et_number_nickname)).setText("Ali");
        add.findViewById(R.id.btn_save_number).performClick();
        // A valid number with a nickname is saved and the add screen finishes.
        waitFor(add::isFinishing);

        LinearLayout favorites = numbers.findViewById(R.id.favorite_numbers);
        // Pausing and resuming the list screen makes it fetch the favourites again, which brings
        // in the new number.
        controller.pause().resume();
        waitFor(() -> favorites.getChildCount() == 1);
        // Each row's first child shows the number and the nickname on two lines.
        assertEquals("09121111111\nAli", ((TextView) ((ViewGroup) favorites.getChildAt(0)).getChildAt(0)).getText().toString());
        ((ViewGroup) favorites.getChildAt(0)).getChildAt(1).performClick();
        // The row's second child opens the add screen again, in edit mode for that number.
        Activity edit = Robolectric.buildActivity(AddNumberActivity.class, shadowOf(numbers).getNextStartedActivity()).setup().get();
        // In edit mode the number itself cannot be changed; only the nickname can.
        assertFalse(edit.findViewById(R.id.et_number_phone).isEnabled());
        ((EditText) edit.findViewById(R.id.et_number_nickname)).setText("Ali2");
        edit.findViewById(R.id.btn_save_number).performClick();
        waitFor(edit::isFinishing);
        // Another resume reloads the list; the edited row then ends with the new nickname.
        controller.pause().resume();
        waitFor(() -> ((TextView) ((ViewGroup) favorites.getChildAt(0)).getChildAt(0)).getText().toString().endsWith("Ali2"));

        ((ViewGroup) favorites.getChildAt(0)).getChildAt(2).performClick();
        // The row's third child deletes the number, and the list then ends up empty.
        waitFor(() -> favorites.getChildCount() == 0);
    }

    @Test
    public void shortcutsAreListedAndRemoved() {
        // Opens a 10000-rial top-up payment on the stub and keeps its JSON reply, which carries
        // the payment token.
        String opened = stub.server().payments().open("topUp", "topUp", 10000, "شارژ همراه اول", null);
        // Registers the payment's token as a shortcut through the data layer and waits for it, so
        // the screen finds one shortcut on its first load.
        root().dataManager().addShortcut(new Gson().fromJson(opened, PaymentResponse.class).getData().getToken()).blockingGet();
        Activity screen = Robolectric.buildActivity(ShortcutsActivity.class).setup().get();
        ViewGroup host = screen.findViewById(R.id.profile_host);
        // profile_host holds a list view whose rows are ViewGroups; the wait ends when the first
        // row exists.
        waitFor(() -> host.getChildCount() > 0 && ((ViewGroup) host.getChildAt(0)).getChildCount() > 0);
        ViewGroup row = (ViewGroup) ((ViewGroup) host.getChildAt(0)).getChildAt(0);
        assertEquals("شارژ همراه اول", ((TextView) row.getChildAt(0)).getText().toString());
        // The row's second child removes the shortcut.
        row.getChildAt(1).performClick();
        // With no shortcuts left, the list holds a single TextView with the empty message instead
        // of rows.
        waitFor(() -> ((ViewGroup) host.getChildAt(0)).getChildAt(0) instanceof TextView);
        assertEquals("میانبری نیست", ((TextView) ((ViewGroup) host.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** The text the view shows; "" before it is there. */
    @Test
    public void walletAddsTheCreditNeededThroughItsInvoice() {
        // openWallet is called with the amount still needed, 2000 toman, which should be carried
        // through to the add-credit screen.
        Activity from = Robolectric.buildActivity(RecentPaymentActivity.class).setup().get();
        ((BaseActivity) from).openWallet("2000");
        // WalletActivity is built from the intent openWallet started, and it goes on to start
        // AddCreditActivity with the amount.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ActivityController<AddCreditActivity> add = Robolectric.buildActivity(AddCreditActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup();
        // The amount field arrives filled with the 2000 passed to openWallet.
        assertEquals("2000", text(add.get(), R.id.et_credit_amount));
        add.get().findViewById(R.id.btn_add_credit).performClick();
        // Asking to add credit shows the invoice as a PurchaseDetailBottomSheet.
        PurchaseDetailBottomSheet invoice = shown(PurchaseDetailBottomSheet.class);
        // The wallet's credit would cover it, but credit is not bought with credit.
        assertFalse(tap(invoice, R.string.pay_with_credit));
        // Paying online is offered, and the payment's token then comes from the activity's payment
        // result.
        assertTrue(tap(invoice, R.string.pay_online));
        // The test marks the payment paid directly on the stub, standing in for the bank's side.
        assertTrue(stub.server().payments().markPaid(add.get().getPaymentResult().getData().getToken()));
        // The resume is what makes the add-credit screen check its payment and show the result in
        // a MessageDialog.
        add.pause().resume();
        List<String> result = texts(shown(MessageDialog.class));
        assertTrue(result.toString(), result.toString().contains("پرداخت شده"));

        // Resuming the wallet reloads its entries; the new credit shows as the first entry.
        wallet.pause().resume();
        LinearLayout entries = wallet.get().findViewById(R.id.wallet_entries);
        // The entry text has a title line, a date line and the amount in toman.
        waitFor(() -> entries.getChildCount() > 0 && ((TextView) entries.getChildAt(0)).getText().toString().startsWith("افزایش اعتبار"));
        assertTrue(((TextView) entries.getChildAt(0)).getText().toString().matches("افزایش اعتبار  - خودم\n[^-\n]+\n2000 تومان"));
    }

    @Test
    public void withdrawalToAnIbanIsConfirmedQueuedAndTakenOffTheWallet() {
        // The IBAN is added straight through the data layer, so the withdrawal screen lists it
        // when it loads.
        CardStorage data = root().dataManager();
        data.addBankIban("IR430120000000000000000001", "Sara", "Ahmadi", "mellat").blockingGet();
        // The current credit is kept in rials, before any withdrawal.
        int before = data.getUserInfo().blockingGet().getData().getCredit().getCurrent();
        Activity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        RadioGroup ibans = screen.findViewById(R.id.withdrawal_ibans);
        waitFor(() -> ibans.getChildCount() == 1);
        ((EditText) screen.findViewById(R.id.et_withdrawal_amount)).setText("1000");
        screen.findViewById(R.id.btn_withdraw).performClick();
        // Without a chosen IBAN the check runs on the spot, and the toast is read without waiting.
        assertEquals("یک شبا انتخاب کنید", ShadowToast.getTextOfLatestToast());

        // Clicking the single radio child selects that IBAN.
        ibans.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_withdraw).performClick();
        // Before sending, a confirm dialog shows the account owner's name, the IBAN and the bank's
        // name.
        DialogBuilder confirm = shown(DialogBuilder.class);
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(List.of("Sara Ahmadi", "IR430120000000000000000001", "ملت")));
        // Confirming sends the request; the queued message then names the withdrawal and the
        // amount.
        assertTrue(tap(confirm, R.string.confirm));
        List<String> queued = texts(shown(MessageDialog.class));
        assertTrue(queued.toString(), queued.containsAll(List.of("درخواست شما ثبت شد و به‌زودی انجام می‌شود", "برداشت از کیف پول", "1000")));
        // 1000 toman typed takes 10000 rials off the credit.
        assertEquals(before - 10000, (int) data.getUserInfo().blockingGet().getData().getCredit().getCurrent());

        // More than the wallet holds: the server's refusal shows.
        ((EditText) screen.findViewById(R.id.et_withdrawal_amount)).setText("9999999");
        // An amount above the credit is still confirmed locally; only the server refuses it.
        screen.findViewById(R.id.btn_withdraw).performClick();
        assertTrue(tap(shown(DialogBuilder.class), R.string.confirm));
        // The refusal text is searched in the whole window, since no dialog of a known type is
        // waited for here.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("more than the wallet's credit"));
        // The refused request leaves the credit at the value after the first withdrawal.
        assertEquals(before - 10000, (int) data.getUserInfo().blockingGet().getData().getCredit().getCurrent());
    }

    @Test
    public void recentPaymentsOpenTheirResult() {
        // An open, unpaid top-up of 10000 rials is added on the stub so the list has a row.
        stub.server().payments().open("topUp", "topUp", 10000, "شارژ همراه اول", null);
        Activity screen = Robolectric.buildActivity(RecentPaymentActivity.class).setup().get();
        // The list is the first child of profile_host and is looked up once, before its rows
        // arrive.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.profile_host)).getChildAt(0);
        waitFor(() -> list.getChildCount() > 0);
        String row = ((TextView) list.getChildAt(0)).getText().toString();
        // The row shows the title, a date line and the amount in toman: 10000 rials shows as 1000.
        assertTrue(row, row.matches("شارژ همراه اول\n.+\n1000 تومان"));
        list.getChildAt(0).performClick();
        // Clicking the unpaid payment shows its result in a MessageDialog reporting it as unpaid.
        assertTrue(texts(shown(MessageDialog.class)).toString().contains("پرداخت نشده"));
    }

    private static AppComponentHolder root() {
        // Builds a new component from the running application on each call; tests use its
        // dataManager to read the server's values as the app sees them.
        return AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    }

    /** Waits for a dialog of this type to show and returns it. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Both the type and the showing state are checked, so a dialog of another type, or one
        // already dismissed, does not end the wait.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A view missing from the layout gives an empty string, which lets the wait conditions
        // poll before the view exists.
        return view == null ? "" : view.getText().toString();
    }

    /** Types the code into the boxes of a VerifyCodeEditText, one digit a box. */
    private static void type(ViewGroup boxes, String code) {
        // Each child of the code view wraps one EditText as its first child; digit i goes to box
        // i, so a five-digit code fills five boxes.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) ((ViewGroup) boxes.getChildAt(i)).getChildAt(0)).setText(code.substring(i, i + 1));
        }
        idle();
    }

    /** Every public field the injectors set is set. */
    private static void assertInjected(Object target) throws IllegalAccessException {
        // Walks up the class chain only while the class is in the app's packages under ir. or
        // app., stopping at the first framework superclass.
        for (Class<?> c = target.getClass(); c.getName().startsWith("ir.") || c.getName().startsWith("app."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    // Every public instance field must be non-null; the failure message names the
                    // class and the field.
                    assertNotNull(target.getClass().getSimpleName() + "." + field.getName(), field.get(target));
                }
            }
        }
    }

    /**
     * Polls the condition, running the main looper between checks; it does not fail by itself, and
     * the assertion after it fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        // At most 1500 rounds of 20 ms each, about 30 seconds, while replies from the server
        // thread come back.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs any work the final change queued, so later reads see it.
        idle();
    }

    private static void idle() {
        // Runs all tasks now queued on the main looper, such as posted callbacks and delivered
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

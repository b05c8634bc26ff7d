package ir.mimelin.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;
import app.cache.store.AppPreferencesHelper;
import com.google.gson.Gson;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.messages.view.MessagesFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;
import ir.mimelin.android.ui.profile.view.ProfileFragment;
import ir.mimelin.android.ui.transactions.view.TransactionsFragment;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/** The profile, income, messages and identity screens, started as the app starts them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAreaTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void eachActivityOfTheAreaInTheManifestIsInjected() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        int started = 0;
        for (ActivityInfo info : pm.getPackageInfo("ir.mimelin.android", PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.matches(".*\\.ui\\.(auth|profile|income|fingerprint|landing|userpass|evrato\\.myItems|evrato\\.moneytransfer\\.tosan)\\..*")) {
                continue;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertInjected(activity);
            started++;
        }
        assertEquals(23, started);
    }

    @Test
    public void mainsTabsShowTheirFragmentsInjected() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_profile, R.id.tab_messages, R.id.tab_transactions, R.id.tab_income};
        Class<?>[] fragments = {ProfileFragment.class, MessagesFragment.class, TransactionsFragment.class, IncomeTabsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertEquals(fragments[i], tab.getClass());
            assertInjected(tab);
            assertEquals(View.GONE, main.findViewById(R.id.main_showcase).getVisibility());
        }
        main.findViewById(R.id.tab_showcase).performClick();
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_showcase).getVisibility());
    }

    @Test
    public void incomeInfoShowsTodaysProfitFromTheWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIncomeInfoActivity.class)
                .putExtra("TYPE", UserIncomeInfoActivity.InfoType.DAILY_INCOME);
        Activity activity = Robolectric.buildActivity(UserIncomeInfoActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.income_rows);
        waitFor(() -> rows.getChildCount() > 0);
        // 50,000 and -20,000 rial today: 3,000 toman over two entries.
        assertEquals("روز 0: 3000 تومان (2)", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void identityIsVerifiedThroughFormAndSmsCode() {
        Activity activity = Robolectric.buildActivity(IdentityVerificationActivity.class).setup().get();
        Button next = activity.findViewById(R.id.btn_verification_next);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_identity_first_name)).setText("Sara");
        ((EditText) activity.findViewById(R.id.et_identity_national_id)).setText("123");
        activity.findViewById(R.id.btn_identity_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("national id must be 10 digits", ShadowToast.getTextOfLatestToast());
        assertEquals("", stub.server().verificationCode());

        ((EditText) activity.findViewById(R.id.et_identity_national_id)).setText("0012345678");
        activity.findViewById(R.id.btn_identity_submit).performClick();
        waitFor(() -> activity.findViewById(R.id.et_identity_code) != null);
        ((EditText) activity.findViewById(R.id.et_identity_code)).setText(stub.server().verificationCode());
        activity.findViewById(R.id.btn_identity_verify).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_identity_info) != null);
        assertEquals("Sara \n0012345678\n", ((TextView) activity.findViewById(R.id.tv_identity_info)).getText().toString());

        activity.findViewById(R.id.btn_identity_done).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_verification_status) != null
                && ((TextView) activity.findViewById(R.id.tv_verification_status)).getText().toString().startsWith("احراز هویت شده"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_verification_next).getVisibility());
    }

    @Test
    public void loginWithTheSmsCodeStoresTheSessionAndOpensMain() {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_auth_phone)).setText("09121234567");
        auth.findViewById(R.id.btn_auth_send_code).performClick();
        waitFor(() -> auth.findViewById(R.id.et_verify_code) != null);
        ir.mimelin.android.widget.VerifyCodeEditTextTest.type(auth.findViewById(R.id.et_verify_code), stub.server().otpCode("09121234567"));
        auth.findViewById(R.id.btn_verify_login).performClick();
        waitFor(() -> auth.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        String token = new AppPreferencesHelper(auth, "mimelin_pref", new Gson()).getAccessToken();
        assertEquals("09121234567", stub.server().sessionPhone(token));
    }

    @Test
    public void earnIncomeShowsTodaysProfitCreditAndRole() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_income).performClick();
        // Credit, daily profit and role come from three calls, answered in any order.
        waitFor(() -> main.findViewById(R.id.pivWallet) != null && !((TextView) main.findViewById(R.id.pivWallet)).getText().toString().isEmpty()
                && !((TextView) main.findViewById(R.id.pivToday)).getText().toString().isEmpty()
                && !((TextView) main.findViewById(R.id.scoreView)).getText().toString().isEmpty());
        // Wallet: +50,000 and -20,000 rial today.
        assertEquals("3000 تومان", ((TextView) main.findViewById(R.id.pivToday)).getText().toString());
        assertEquals("5000 تومان", ((TextView) main.findViewById(R.id.pivSum)).getText().toString());
        assertEquals("3000 تومان", ((TextView) main.findViewById(R.id.pivWallet)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.scoreView)).getText().toString());
    }

    /** Every public field the injectors set is set. */
    private static void assertInjected(Object target) throws IllegalAccessException {
        for (Class<?> c = target.getClass(); c.getName().startsWith("ir.") || c.getName().startsWith("app."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(target.getClass().getSimpleName() + "." + field.getName(), field.get(target));
                }
            }
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the user/password setting screen under Robolectric with a shadowed fingerprint sensor,
 * and checks what it writes to the stored payment setting. Each test starts from the device that
 * readyDevice prepares. A test that needs a different device changes the shadowed sensor before it
 * builds the screen or the helper. setting() reads the stored values back after the clicks, and
 * the payment test then opens the top-up screen, which must see the same stored switches.
 */
package ir.mimelin.android.ui.userpass;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;

import android.widget.EditText;
import androidx.appcompat.widget.SwitchCompat;

import app.cache.store.AppPreferencesHelper;
import app.model.payment.PaymentSetting;
import com.google.gson.Gson;
import fingerprint.auth.core.FingerprintHelper;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.base.BaseActivityJobsTest;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import stubs.server.StubServerRule;

/** The user/password setting screen turns fingerprint login on and off over the device's sensor, and the payment options. */
@RunWith(RobolectricTestRunner.class)
public class UserPassSettingTest {
    /**
     * JUnit needs a class rule to be a public static field, so one stub server instance serves
     * every test of the class.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private Application app;
    private ShadowFingerprintManager sensor;

    @Before
    public void readyDevice() {
        // Grants the fingerprint permission, marks the keyguard secure, reports sensor hardware
        // and enrols one finger, so by default each test sees a sensor with one enrolled finger.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    @Test
    public void switchTurnsFingerprintLoginOnAndOff() {
        UserPassSettingActivity activity = Robolectric.buildActivity(UserPassSettingActivity.class).setup().get();
        assertNotNull(activity.presenter);
        SwitchCompat fingerprint = activity.findViewById(R.id.fingerprint_switch);
        assertFalse(fingerprint.isChecked());

        // The first click turns the switch on, and both the enabled and supported flags must then
        // be stored. The second click must clear the stored enabled flag.
        fingerprint.performClick();
        assertTrue(fingerprint.isChecked());
        assertTrue(setting().getFingerprintEnabled());
        assertTrue(setting().getFingerprintSupported());
        sensor.authenticationSucceeds(); // the sensor was asked to listen

        fingerprint.performClick();
        assertFalse(setting().getFingerprintEnabled());
    }

    @Test
    public void switchFallsBackWhenNoFingerIsEnrolled() {
        // With no finger enrolled, set before the screen is built, the click must leave the switch
        // off and store nothing as enabled.
        sensor.setDefaultFingerprints(0);
        UserPassSettingActivity activity = Robolectric.buildActivity(UserPassSettingActivity.class).setup().get();
        SwitchCompat fingerprint = activity.findViewById(R.id.fingerprint_switch);
        fingerprint.performClick();
        assertFalse(fingerprint.isChecked());
        assertFalse(setting().getFingerprintEnabled());
    }

    @Test
    public void paymentSwitchesAreSavedAndACoveredTopUpThenPaysFromCreditAtOnce() throws InterruptedException {
        UserPassSettingActivity activity = Robolectric.buildActivity(UserPassSettingActivity.class).setup().get();
        // One click on each switch must store true for both auto pay with credit and the in-app
        // browser.
        activity.findViewById(R.id.auto_pay_switch).performClick();
        activity.findViewById(R.id.in_app_payment_switch).performClick();
        assertTrue(setting().isAutoPayWithCredit() && setting().isInAppBrowser());

        // The top-up screen is built after those clicks and must already report in-app payment as
        // on. Paying 20000 for the number must then end in a MessageDialog whose texts hold the
        // expected credit-payment message.
        MobileNetAndChargeActivity topUp = Robolectric.buildActivity(MobileNetAndChargeActivity.class).setup().get();
        assertTrue(topUp.isInAppPaymentEnabled());
        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("09351234567");
        ((EditText) topUp.findViewById(R.id.bills_topup_amount)).setText("20000");
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        // await polls until the latest dialog is a MessageDialog, because the dialog only appears
        // once the pay click's request has been answered.
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(BaseActivityJobsTest.texts(ShadowDialog.getLatestDialog()).toString().contains("پرداخت شده از کیف پول"));
    }

    @Test
    public void helperTellsTheDeviceHasNoSensor() {
        // Hardware detection is turned off before the helper is built, and checkStatus must then
        // return 200.
        sensor.setIsHardwareDetected(false);
        assertEquals(200, new FingerprintHelper(app, "").checkStatus());
    }

    /**
     * Builds a new AppPreferencesHelper over the mimelin_pref store on each call and returns its
     * PaymentSetting, so each assertion reads what the screen last saved.
     */
    private PaymentSetting setting() {
        return new AppPreferencesHelper(app, "mimelin_pref", new Gson()).getSetting();
    }
}

package ir.mimelin.android.ui.userpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.appcompat.widget.SwitchCompat;

import app.cache.store.AppPreferencesHelper;
import app.model.payment.PaymentSetting;
import com.google.gson.Gson;
import fingerprint.auth.core.FingerprintHelper;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The user/password setting screen turns fingerprint login on and off over the device's sensor. */
@RunWith(RobolectricTestRunner.class)
public class UserPassSettingTest {
    private Application app;
    private ShadowFingerprintManager sensor;

    @Before
    public void readyDevice() {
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
        sensor.setDefaultFingerprints(0);
        UserPassSettingActivity activity = Robolectric.buildActivity(UserPassSettingActivity.class).setup().get();
        SwitchCompat fingerprint = activity.findViewById(R.id.fingerprint_switch);
        fingerprint.performClick();
        assertFalse(fingerprint.isChecked());
        assertFalse(setting().getFingerprintEnabled());
    }

    @Test
    public void helperTellsTheDeviceHasNoSensor() {
        sensor.setIsHardwareDetected(false);
        assertEquals(200, new FingerprintHelper(app, "").checkStatus());
    }

    private PaymentSetting setting() {
        return new AppPreferencesHelper(app, "mimelin_pref", new Gson()).getSetting();
    }
}

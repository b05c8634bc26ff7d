/*
 * Robolectric test that drives CaptchaDialog through a wrong tap, a refresh and a right tap, then
 * waits for the outcome the dialog reports to its listener.
 */
package app.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.telnono.lib.mpl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bankcard.ui.dialog.CaptchaDialog;
import app.payment.captcha.CaptchaRequest;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    /** A wrong tap shows the fail overlay; the odd picture sends the OTP request, whose failure reaches the listener. */
    @Test
    public void oddPictureSendsTheOtpRequestAndItsOutcomeReachesTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener lambda can't assign locals, so it writes message and state into this array.
        final Object[] outcome = new Object[2];
        CaptchaDialog dialog = new CaptchaDialog(activity, new CaptchaRequest(false, "6037991234567890", "token", null),
                (message, state) -> { outcome[0] = message; outcome[1] = state; });
        dialog.show();

        int[] ids = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5};
        // (correctPosition + 1) % 5 is always a wrong picture: with correctPosition 4 it taps c1.
        dialog.findViewById(ids[(dialog.correctPosition + 1) % 5]).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.failCaptcha).getVisibility());
        dialog.findViewById(R.id.refreshCaptcha).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.failCaptcha).getVisibility());

        dialog.findViewById(ids[dialog.correctPosition]).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.successCaptcha).getVisibility());
        // Polls for at most 100 × 50 ms, idling the main looper each time so the reply posted
        // there runs; it stops once a state arrives.
        for (int i = 0; i < 100 && outcome[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No gateway answers here: the request fails and is never reported as sent (state 0).
        assertEquals(-1, outcome[1]);
        // The dialog closes after the outcome.
        assertFalse(dialog.isShowing());
    }
}

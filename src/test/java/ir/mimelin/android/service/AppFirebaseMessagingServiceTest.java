package ir.mimelin.android.service;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.util.LoginMode;
import com.google.firebase.messaging.RemoteMessage;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The message service as the manifest starts it, injected through the DI root. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static AppFirebaseMessagingService service() {
        return Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    @Test
    public void newTokenIsPostedToTheServer() throws InterruptedException {
        AppFirebaseMessagingService service = service();
        service.getDataManager().setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);

        service.onNewToken("token-1");
        await(() -> stub.server().notificationId().equals("token-1"));
        assertEquals("token-1", stub.server().notificationId());
    }

    private static Notification notify(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "قبض");
        bundle.putString("gcm.n.body", "قبض آب رسید");
        bundle.putString("data", data);
        service().onMessageReceived(new RemoteMessage(bundle));
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("قبض", shadowOf(notification).getContentTitle().toString());
        return notification;
    }

    private static Intent opened(Notification notification) {
        List<Intent> intents = java.util.Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
        return intents.get(intents.size() - 1);
    }

    @Test
    public void aTokenBeforeLoginIsKeptAndPostedAfterTheLogin() throws InterruptedException {
        service().onNewToken("token-0");
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_auth_phone)).setText("09121234567");
        auth.findViewById(R.id.btn_auth_send_code).performClick();
        await(() -> auth.findViewById(R.id.et_verify_code) != null);
        assertTrue(!stub.server().notificationId().equals("token-0"));
        ir.mimelin.android.widget.VerifyCodeEditTextTest.type(auth.findViewById(R.id.et_verify_code), stub.server().otpCode("09121234567"));
        auth.findViewById(R.id.btn_verify_login).performClick();
        await(() -> stub.server().notificationId().equals("token-0"));
        assertEquals("token-0", stub.server().notificationId());
    }

    @Test
    public void dataMessageWithoutDeepLinkOrUnreadableOrNoneOpensMainImmutably() {
        for (String data : new String[]{"{}", "not json", null}) {
            Notification notification = notify(data);
            assertEquals(MainActivity.class.getName(), opened(notification).getComponent().getClassName());
            assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        }
    }

    @Test
    public void dataMessageWithDeepLinkOpensTheLinkWithItsExtras() {
        Intent intent = opened(notify("{\"i\":\"mimelin://bills\",\"sp\":[{\"k\":\"page\",\"v\":\"2\"}],\"ip\":[{\"k\":\"n\",\"v\":3}]}"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mimelin://bills", intent.getDataString());
        assertEquals("2", intent.getStringExtra("page"));
        assertEquals(3, intent.getIntExtra("n", 0));
    }
}

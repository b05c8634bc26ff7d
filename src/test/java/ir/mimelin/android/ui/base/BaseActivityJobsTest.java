package ir.mimelin.android.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.model.payment.PaymentSetting;
import app.model.user.UserPhoneNumber;
import com.google.gson.Gson;
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import transaction.api.PaymentResponse;

/** BaseActivity's own jobs, run through a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityJobsTest {

    private static AuthActivity start() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    @Test
    public void directTopUpInvoiceListsMobilePriceAndType() {
        AuthActivity activity = start();
        MobileTopUpTransactionRequest request = new MobileTopUpTransactionRequest();
        request.setOperator("irancell");
        request.setDirect(true);
        request.setType("normal");
        request.setTransferredTo("");
        UserPhoneNumber phone = new UserPhoneNumber();
        phone.setPhoneNumber("09121234567");
        request.setMobile(phone);
        PaymentResponse response = new Gson().fromJson("{\"data\":{\"amount\":\"120000\"}}", PaymentResponse.class);

        activity.showTopUpInvoice(request, response, new PaymentSetting());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseDetailBottomSheet);
        assertTrue(dialog.isShowing());
        assertEquals(3, ((PurchaseDetailBottomSheet) dialog).getRows().getRows().size());
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("09121234567"));
        assertTrue(texts.contains(request.getTitle()));
    }

    @Test
    public void errorDialogShowsTheMessageAndNoInternetDialogShows() {
        AuthActivity activity = start();

        activity.showErrorDialog("Server is busy", "no-such-code");

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof MessageDialog);
        assertTrue(error.isShowing());
        assertFalse(shadowOf(error).isCancelable());
        assertTrue(texts(error).toString(), texts(error).contains("Server is busy"));

        activity.showNoInternetDialog();

        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet != error && noInternet.isShowing());
    }

    @Test
    public void sessionEndOpensAuthOnANewTask() {
        AuthActivity activity = start();

        activity.onSessionEnded();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateWidgetsSendsAnUpdateToEachWidgetProvider() {
        AuthActivity activity = start();
        shadowOf(activity.getApplication()).clearBroadcastIntents();

        activity.updateWidgets();

        List<String> targets = new ArrayList<>();
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                targets.add(intent.getComponent().getClassName());
            }
        }
        assertTrue(targets.toString(), targets.contains(StackWidgetOriginCardProvider.class.getName()));
        assertTrue(targets.contains(StackWidgetDestCardProvider.class.getName()));
        assertTrue(targets.contains(WidgetQuickAccessProvider.class.getName()));
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Robolectric tests of the card-to-card flow that CardToCardInitiator opens from intent extras.
 * The first two stop at the inquiry page, one on the amount check and one on the failed call; the
 * third feeds the inquiry answer and the payment result straight into the dialog's callbacks, so
 * the transfer page and the receipt can be checked without a gateway. Waits poll the main looper,
 * since replies are posted to it.
 */
package app.bankcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnono.lib.mpl.R;
import com.telnono.lib.mpl.view.CardToCardInitiator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;

import app.bankcard.ui.CardToCardDialog;
import app.data.model.CardInquiryResult;
import app.data.model.PaymentResult2;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CardToCardTest {

    /** A fixed destination fills page 1 grouped; a typed card's amount under the default minimum is refused. */
    @Test
    public void inquiryRefusesAnAmountUnderTheMinimum() {
        // With 5000 refused here and 50000 let through in the next test, the default minimum lies
        // above 5000 and at most 50000.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CardToCardInitiator.class)
                .putExtra("Token", "token").putExtra("CardNumber", "6037991234567890").putExtra("Amount", 5000);
        // A saved card that an earlier dialog took from its list doesn't count as picked in this one.
        CardToCardDialog.sourceFromList = true;
        Robolectric.buildActivity(CardToCardInitiator.class, start).setup();
        // Idling runs what setup posted, so the dialog is showing before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The fixed destination shows in groups of four split by dashes.
        assertEquals("6037-9912-3456-7890", ((TextView) dialog.findViewById(R.id.c2_pan)).getText().toString());
        ((EditText) dialog.findViewById(R.id.c1_pan)).setText("6104331234567890");
        // Typed digits are regrouped the same way as they are set.
        assertEquals("6104-3312-3456-7890", ((TextView) dialog.findViewById(R.id.c1_pan)).getText().toString());
        dialog.findViewById(R.id.InquiryBtn).performClick();

        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", ShadowToast.getTextOfLatestToast());
    }

    /** A good inquiry whose call fails (no gateway) shows a message and gives the form back. */
    @Test
    public void aFailedInquiryCallShowsAMessage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CardToCardInitiator.class)
                .putExtra("Token", "token").putExtra("CardNumber", "6037991234567890").putExtra("Amount", 50000);
        Robolectric.buildActivity(CardToCardInitiator.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.c1_pan)).setText("6104331234567890");
        dialog.findViewById(R.id.InquiryBtn).performClick();
        // Polls for at most 5 seconds until any toast appears, idling the main looper so the
        // failed call's reply runs.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        // The inquiry button is enabled again so the form can be sent again.
        assertEquals(true, dialog.findViewById(R.id.InquiryBtn).isEnabled());
    }

    /** After the inquiry answer the transfer page takes PIN, CVV2 and expiry on the keypad; a failed transfer allows a retry. */
    @Test
    public void transferWithoutTheGatewayReportsTheErrorAndAllowsRetry() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CardToCardInitiator.class)
                .putExtra("Token", "token").putExtra("CardNumber", "6037991234567890");
        Robolectric.buildActivity(CardToCardInitiator.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CardToCardDialog dialog = (CardToCardDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.c1_pan)).setText("6104331234567890");

        // Calls the dialog's result callback directly, skipping the network; the amount string
        // 1500000 is shown with thousands separators.
        dialog.onInquiryResult(new CardInquiryResult("6037-9912-3456-7890", "ملی", "علی رضایی", "1500000"), 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1,500,000", ((TextView) dialog.findViewById(R.id.amountCTC)).getText().toString());
        dialog.findViewById(R.id.CTCPayBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Paying from the inquiry answer moves the pager to its third page, index 2.
        assertEquals(2, dialog.viewPager.getCurrentItem());

        type(dialog, R.id.password_field, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4, R.id.t9_key_5);
        type(dialog, R.id.cvv2_field, R.id.t9_key_9, R.id.t9_key_8, R.id.t9_key_7);
        type(dialog, R.id.month_field, R.id.t9_key_1, R.id.t9_key_3);
        dialog.findViewById(R.id.Paybutton).performClick();
        // No year yet, so the form is refused as incomplete, and the PIN typed so far is kept.
        assertEquals("لطفا اطلاعات را کامل وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("12345", dialog.keyboard.passwordField.getText().toString());

        type(dialog, R.id.year_field, R.id.t9_key_0, R.id.t9_key_5);
        dialog.findViewById(R.id.Paybutton).performClick();
        // Year 05 with month 13: every field is filled but 13 is no month, so the expiry is
        // refused.
        assertEquals("لطفا تاریخ انقضا کارت را صحیح وارد کنید", ShadowToast.getTextOfLatestToast());

        // Month 12 passes the check, so the click reaches the transfer call, which fails.
        dialog.keyboard.monthField.setText("12");
        dialog.findViewById(R.id.Paybutton).performClick();
        for (int i = 0; i < 100 && !"مشکلی پیش آمده است".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        // The pay button is enabled again for a retry.
        assertEquals(true, dialog.paymentButton.isEnabled());

        // A transfer that goes through offers its receipt, shared from the app's cache through its file provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drives the receipt page by handing a result straight to the callback, as the inquiry
        // step did.
        dialog.onPaymentResult(new PaymentResult2(0, "ok", new ArrayList<>(), "r"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the share intent under EXTRA_INTENT; its stream is the receipt image's
        // content URI.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://ir.mimelin.android.provider/receipts/screenshot.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    /**
     * Taps the field first so the keypad writes into it, then taps each key in order.
     */
    private static void type(Dialog dialog, int field, int... keys) {
        dialog.findViewById(field).performClick();
        for (int key : keys) {
            dialog.findViewById(key).performClick();
        }
    }
}

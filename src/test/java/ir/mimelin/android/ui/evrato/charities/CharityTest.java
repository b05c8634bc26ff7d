/*
 * Reads the first showcase charity straight from the data manager, then donates to it on the
 * charity screen and follows the invoice sheet. An online payment opens the stub server's gateway
 * page for the payment's token. The test marks that token paid on the stub server and resumes the
 * screen to get the success result, and the charities screen then lists the donation. A donation
 * within the user's credit is paid from the wallet instead, and an empty amount is refused on the
 * screen. Dialog waits go by ShadowDialog's latest dialog, so each step expects the newest dialog
 * to be the one it checks.
 */
package ir.mimelin.android.ui.evrato.charities;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.shared.di.component.AppComponentHolder;
import charity.model.Charity;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import java.util.ArrayList;
import java.util.Map;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServerRule;

/**
 * The charities showcase loads; a charity of it takes a donation through the invoice sheet, which the
 * my-charities tab lists and the result shows paid once it is paid, while the charity's description stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class CharityTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * A component built on the running application, used to call the data manager directly and
     * block on its results.
     */
    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();

    /**
     * Fetches the showcase on each call and returns the first charity of its first block, so a
     * later call reflects the server's current data.
     */
    private Charity firstCharity() {
        return root.dataManager().getCharityShowcase().blockingGet().getData().get(0).getCharities().get(0);
    }

    /**
     * Starts the charity screen with the charity as its extra, types the amount and presses
     * donate; it returns the controller so a test can pause and resume the screen.
     */
    private static ActivityController<CharityActivity> donate(Charity charity, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharityActivity.class)
                .putExtra(CharityActivity.EXTRA_CHARITY, charity);
        ActivityController<CharityActivity> controller = Robolectric.buildActivity(CharityActivity.class, intent).setup();
        ((EditText) controller.get().findViewById(R.id.cards_amount)).setText(amount);
        controller.get().findViewById(R.id.cards_donate).performClick();
        return controller;
    }

    /** The views of the window whose text holds this. */
    private static ArrayList<View> showing(Window window, String text) {
        // findViewsWithText matches views whose text contains the given text, ignoring case, so a
        // count of one means exactly one such view.
        ArrayList<View> found = new ArrayList<>();
        window.getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void aDonationIsInvoicedAndCountedOnceItIsPaid() throws InterruptedException {
        Charity charity = firstCharity();
        assertEquals("محک", charity.getName());
        String description = charity.getDescription();

        ActivityController<CharityActivity> controller = donate(charity, "5000");
        CharityActivity screen = controller.get();
        // The sheet appears only after the server answers, so the wait needs it to be both the
        // newest dialog and showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof PurchaseDetailBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        Dialog invoice = ShadowDialog.getLatestDialog();
        assertEquals(1, showing(invoice.getWindow(), "محک").size());
        // For 5000 the sheet offers no credit payment, so the online option is clicked instead.
        assertTrue(showing(invoice.getWindow(), screen.getString(R.string.pay_with_credit)).isEmpty());
        showing(invoice.getWindow(), screen.getString(R.string.pay_online)).forEach(View::performClick);
        // The expected gateway address is the stub server's base URL, then pay/gateway/, then the
        // token from the payment result.
        String token = screen.getPaymentResult().getData().getToken();
        assertEquals(stub.server().baseUrl() + "pay/gateway/" + token, shadowOf(screen).getNextStartedActivity().getDataString());

        // Not counted while its page is only handed out.
        assertTrue(root.dataManager().getTransactions(Map.of("charity", true), 1).blockingGet().getData().getTransactions().isEmpty());
        // markPaid returns true when the stub server knows the token.
        assertTrue(stub.server().payments().markPaid(token));
        // Back from the bank's page, the result says it is paid.
        controller.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Window result = ShadowDialog.getLatestDialog().getWindow();
        // The result must show no failure text, exactly one success text, and no field rendered as
        // the text null.
        assertTrue(showing(result, screen.getString(R.string.status_failure)).isEmpty());
        assertEquals(1, showing(result, screen.getString(R.string.status_success)).size());
        assertTrue(showing(result, "null").isEmpty());
        // A fresh charities screen loads its given list after the payment has been marked paid.
        CharitiesActivity paid = Robolectric.buildActivity(CharitiesActivity.class).setup().get();
        LinearLayout given = paid.findViewById(R.id.charities_given);
        await(() -> given.getChildCount() == 1);
        assertEquals("محک: 50000 ریال", ((TextView) given.getChildAt(0)).getText().toString());
        // The description read before the donation must match a fresh read.
        assertEquals(description, firstCharity().getDescription());
    }

    @Test
    public void aDonationWithoutAnAmountIsRefused() throws InterruptedException {
        CharityActivity screen = donate(firstCharity(), "").get();
        // The refusal text appears in the screen's own window rather than in a dialog, and no
        // payment result is created.
        await(() -> !showing(screen.getWindow(), "invalid amount").isEmpty());
        assertEquals(1, showing(screen.getWindow(), "invalid amount").size());
        assertNull(screen.getPaymentResult());
    }

    /** With credit that covers it, a donation is paid from the wallet; the sheet offers in-app payment only as the setting says. */
    @Test
    public void aDonationCoveredByTheCreditIsPaidFromTheWallet() throws InterruptedException {
        CharityActivity screen = donate(firstCharity(), "1000").get();
        // The test expects 1000 to fall within the credit, so the sheet shows a credit option and
        // no in-app option.
        await(() -> ShadowDialog.getLatestDialog() instanceof PurchaseDetailBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        Window invoice = ShadowDialog.getLatestDialog().getWindow();
        assertTrue(showing(invoice, screen.getString(R.string.pay_in_app)).isEmpty());
        showing(invoice, screen.getString(R.string.pay_with_credit)).forEach(View::performClick);
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Window result = ShadowDialog.getLatestDialog().getWindow();
        assertEquals(1, showing(result, screen.getString(R.string.status_success)).size());
        // The credit left after paying from the wallet is read back from the user info.
        assertEquals(20000, (int) root.dataManager().getUserInfo().blockingGet().getData().getCredit().getCurrent());
    }
}

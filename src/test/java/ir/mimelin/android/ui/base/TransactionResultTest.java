/*
 * Builds a transfer transaction from JSON and has an activity show its result. It then checks the
 * dialog that appears: it must be a showing MessageDialog whose texts include the title, the
 * place's address and the payer's name, with six rows.
 */
package ir.mimelin.android.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.google.gson.Gson;
import ir.mimelin.android.data.model.api.transaction.Transaction;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.dialog.MessageDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A screen of the app shows a finished transaction's result dialog, routed by its type. */
@RunWith(RobolectricTestRunner.class)
public class TransactionResultTest {

    @Test
    public void transferShowsItsSummary() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Gson fills the nested payer and detail.place objects from the JSON, so the dialog can
        // read the payer's name and the place's address; amount and date are given as strings.
        Transaction transaction = new Gson().fromJson(
                "{\"type\":\"transfer\",\"title\":\"انتقال وجه\",\"amount\":\"150000\",\"date\":\"1402/01/05\","
                        + "\"payer\":{\"fullName\":\"Sara Ahmadi\"},\"detail\":{\"place\":{\"address\":\"Tehran\"}}}",
                Transaction.class);

        activity.showTransactionResult(transaction);

        // ShadowDialog.getLatestDialog returns the last dialog created, so no other dialog may
        // open between the call above and this check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertTrue(dialog.isShowing());
        List<String> texts = BaseActivityJobsTest.texts(dialog);
        // The text list is the failure message, so a missing title prints every text the dialog
        // holds.
        assertTrue(texts.toString(), texts.contains("انتقال وجه"));
        assertTrue(texts.contains("Tehran"));
        assertTrue(texts.contains("Sara Ahmadi"));
        // Six is the count of the dialog's row entries for this transfer; a change in which fields
        // are shown changes it.
        assertEquals(6, ((MessageDialog) dialog).getRows().getRows().size());
    }
}

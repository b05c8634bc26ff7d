/*
 * Starts PaymentInitiator under Robolectric with intents carrying a type and a token. One test
 * checks that a purchase start finishes at once with an error result. The other starts each
 * payment mode twice and checks that the static request queues of the three clients are the same
 * objects after the second round.
 */
package app.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.volley.RequestQueue;

import com.telnono.lib.mpl.view.PaymentInitiator;

import app.bankcard.ui.PaymentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentInitiatorTest {

    /** The config endpoints are hidden strings this build does not hold: the host gets the purchase error code. */
    @Test
    public void purchaseStopsAtTheHiddenConfigAndReportsTheError() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PaymentInitiator.class)
                .putExtra("Type", 1).putExtra("Token", "token").putExtra("OrderID", 12345);
        // setup runs the activity through its start, during which the failure finishes it.
        PaymentInitiator initiator = Robolectric.buildActivity(PaymentInitiator.class, start).setup().get();

        assertTrue(initiator.isFinishing());
        // The activity sets result code 2 and puts the error code 1001 in the errorType extra of
        // the result intent.
        assertEquals(2, shadowOf(initiator).getResultCode());
        assertEquals(1001, shadowOf(initiator).getResultIntent().getIntExtra("errorType", 0));
    }

    /** A flow started again keeps its client's one request queue, so no earlier queue's threads are left running. */
    @Test
    public void aFlowStartedAgainKeepsItsClientsRequestQueue() {
        int[] types = {PaymentDialog.PaymentMode.BILL, PaymentDialog.PaymentMode.TOP_UP, PaymentDialog.PaymentMode.BALANCE};
        // The first round makes each client create its queue, so the array below holds the queues
        // to compare against.
        for (int type : types) start(type);
        RequestQueue[] queues = {PaymentClient.requestQueue, PaymentClient2.requestQueue, PaymentManager2.requestQueue};
        for (int type : types) start(type);
        // The second round must leave each static field pointing at the queue it held before.
        assertArrayEquals(queues, new RequestQueue[]{PaymentClient.requestQueue, PaymentClient2.requestQueue, PaymentManager2.requestQueue});
    }

    /**
     * Builds and sets up an activity for the mode and discards it; no OrderID is passed here.
     */
    private static void start(int type) {
        Robolectric.buildActivity(PaymentInitiator.class, new Intent(RuntimeEnvironment.getApplication(), PaymentInitiator.class)
                .putExtra("Type", type).putExtra("Token", "token")).setup();
    }
}

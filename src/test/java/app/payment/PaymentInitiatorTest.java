package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnono.lib.mpl.view.PaymentInitiator;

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
        PaymentInitiator initiator = Robolectric.buildActivity(PaymentInitiator.class, start).setup().get();

        assertTrue(initiator.isFinishing());
        assertEquals(2, shadowOf(initiator).getResultCode());
        assertEquals(1001, shadowOf(initiator).getResultIntent().getIntExtra("errorType", 0));
    }
}

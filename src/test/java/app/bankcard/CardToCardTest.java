package app.bankcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class CardToCardTest {

    /** A fixed destination fills page 1 grouped; a typed card's amount under the default minimum is refused. */
    @Test
    public void inquiryRefusesAnAmountUnderTheMinimum() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CardToCardInitiator.class)
                .putExtra("Token", "token").putExtra("CardNumber", "6037991234567890").putExtra("Amount", 5000);
        Robolectric.buildActivity(CardToCardInitiator.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals("6037-9912-3456-7890", ((TextView) dialog.findViewById(R.id.c2_pan)).getText().toString());
        ((EditText) dialog.findViewById(R.id.c1_pan)).setText("6104331234567890");
        assertEquals("6104-3312-3456-7890", ((TextView) dialog.findViewById(R.id.c1_pan)).getText().toString());
        dialog.findViewById(R.id.InquiryBtn).performClick();

        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", ShadowToast.getTextOfLatestToast());
    }
}

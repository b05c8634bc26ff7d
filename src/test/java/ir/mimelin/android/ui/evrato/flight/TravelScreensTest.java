package ir.mimelin.android.ui.evrato.flight;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The flight screens as the app injects them: search → flights → passengers → book, then the ticket's refund. */
@RunWith(RobolectricTestRunner.class)
public class TravelScreensTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static ViewGroup content(Fragment page) {
        ViewGroup view = (ViewGroup) page.getView();
        return view instanceof ScrollView ? (ViewGroup) view.getChildAt(0) : view;
    }

    private static Fragment page(FlightActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment page(RefundActivity a) {
        return a.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void click(Fragment page, int child) {
        ((Button) content(page).getChildAt(child)).performClick();
    }

    @Test
    public void aSearchedFlightIsBookedAndItsTicketRefunded() throws InterruptedException {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class).putExtra("extra_page_action", "2");
        FlightActivity flight = Robolectric.buildActivity(FlightActivity.class, search).setup().get();
        ViewGroup form = content(page(flight));
        FlightPickersTest.pickCity(flight, form.getChildAt(0), "thr");
        FlightPickersTest.pickCity(flight, form.getChildAt(1), "mhd");
        ((EditText) form.getChildAt(2)).setText("1403-5-2");
        click(page(flight), form.getChildCount() - 1);
        await(() -> page(flight).getClass().getSimpleName().equals("FlightResultFragment") && content(page(flight)).getChildCount() == 2);
        click(page(flight), 0);
        await(() -> page(flight).getClass().getSimpleName().equals("PassengersInformationFragment") && content(page(flight)).getChildCount() > 0);
        FlightPickersTest.editPassenger(flight, content(page(flight)).getChildAt(0));
        click(page(flight), 1);

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        await(() -> page(refund).getView() != null && content(page(refund)).getChildCount() == 2);
        click(page(refund), 1);
        await(() -> page(refund).getClass().getSimpleName().equals("ReasonFragment"));
        click(page(refund), 0);
        await(() -> page(refund).getClass().getSimpleName().equals("ListOfPersonFragment") && content(page(refund)).getChildCount() == 2);
        ((CheckBox) content(page(refund)).getChildAt(0)).setChecked(true);
        click(page(refund), 1);
        await(() -> page(refund).getClass().getSimpleName().equals("PayWayFragment"));
        click(page(refund), 0);
        await(() -> page(refund).getClass().getSimpleName().equals("ResultRefundFragment"));
        assertEquals("ResultRefundFragment", page(refund).getClass().getSimpleName());
    }

    @Test
    public void theInsuranceHubOpensTheMehreDanaForm() {
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        Fragment intro = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup items = (ViewGroup) content(intro).getChildAt(0);
        assertEquals(5, items.getChildCount());
        // The fourth entry is the personal insurances: the Mehr-e Dana request form.
        items.getChildAt(3).performClick();
        hub.getSupportFragmentManager().executePendingTransactions();
        assertEquals("DanaEntranceFragment", hub.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }
}

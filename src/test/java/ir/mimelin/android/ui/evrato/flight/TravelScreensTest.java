/*
 * End-to-end Robolectric tests that book a searched flight, pay for it through the stub server,
 * reuse the booked passenger, refund the ticket, and open the insurance hub's personal entry. They
 * reuse the helpers in FlightPickersTest. passengersPage runs search, results and passengers in
 * order and returns the activity's controller, so a test can pause and resume the activity to
 * stand for leaving for the payment gateway and coming back. page finds the shown fragment in each
 * activity, and content unwraps a ScrollView root. Pages are identified by their simple class
 * names.
 */
package ir.mimelin.android.ui.evrato.flight;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;
import app.bankcard.ui.PaymentDialog;
import app.flight.model.FlightModel;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity;
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity;
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet;
import ir.mimelin.android.widget.HSEditText;
import ir.mimelin.android.widget.PassengerInformationView;
import java.util.ArrayList;
import java.util.Calendar;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServerRule;

/** The flight screens as the app injects them: search → flights → passengers → book, then the ticket's refund. */
@RunWith(RobolectricTestRunner.class)
public class TravelScreensTest {
    /**
     * A single static stub server serves all tests in this class, including the payments that
     * tests mark as paid.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * If the root is a ScrollView, its first child is returned; otherwise the root itself. A root
     * that is not a ViewGroup would fail the cast.
     */
    private static ViewGroup content(Fragment page) {
        ViewGroup view = (ViewGroup) page.getView();
        return view instanceof ScrollView ? (ViewGroup) view.getChildAt(0) : view;
    }

    private static Fragment page(FlightActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment page(RefundActivity a) {
        // The activity's primary navigation fragment is the nav host, and the primary navigation
        // fragment of its child manager is the page currently shown.
        return a.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The child at that position must be a Button, or the cast fails.
     */
    private static void click(Fragment page, int child) {
        ((Button) content(page).getChildAt(child)).performClick();
    }

    /** Searches a one-way flight from Tehran to Mashhad for one adult and opens the passengers page of its first flight. */
    private static ActivityController<FlightActivity> passengersPage() throws InterruptedException {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class).putExtra("extra_page_action", "2");
        ActivityController<FlightActivity> screen = Robolectric.buildActivity(FlightActivity.class, search).setup();
        FlightActivity flight = screen.get();
        ViewGroup form = content(page(flight));
        FlightPickersTest.pickCity(flight, form.getChildAt(0), "thr");
        FlightPickersTest.pickCity(flight, form.getChildAt(1), "mhd");
        // Only the departure date is set, so the search is one way and the return row is never
        // touched.
        FlightPickersTest.pickDate(flight, form.getChildAt(3), Calendar.getInstance().get(Calendar.YEAR) + 1, 2);
        // Child 8 of the form is the search button.
        click(page(flight), 8);
        // Waits until the results fragment is shown and its two flight rows are loaded.
        await(() -> page(flight).getClass().getSimpleName().equals("FlightResultFragment") && content(page(flight)).getChildCount() == 2);
        click(page(flight), 0);
        await(() -> page(flight).getClass().getSimpleName().equals("PassengersInformationFragment") && content(page(flight)).getChildCount() > 0);
        // The controller is returned rather than the activity, so callers can drive its lifecycle
        // with pause and resume.
        return screen;
    }

    @Test
    public void aSearchedFlightIsBookedAndItsTicketRefunded() throws Exception {
        ActivityController<FlightActivity> screen = passengersPage();
        FlightActivity flight = screen.get();
        // Booking names the passenger still to fill.
        click(page(flight), 1);
        await(() -> FlightPickersTest.texts(flight.getWindow().getDecorView()).contains("مشخصات بزرگسال 1 را وارد کنید"));
        FlightPickersTest.editPassenger(flight, content(page(flight)).getChildAt(0));
        click(page(flight), 1);
        // The sheet shows the leg's airline and flight number, and the passenger's name with the adult fare.
        await(() -> ShadowDialog.getLatestDialog() instanceof FlightPurchaseDetailBottomSheet);
        String sheet = FlightPickersTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The sheet's text is checked against the departure flight the activity holds, not against
        // fixed values.
        FlightModel booked = flight.getFlightInfo().getDepartureFlightModel();
        assertTrue(sheet, sheet.contains(booked.getAirline() + "\n" + booked.getFlightNumber()));
        assertTrue(sheet, sheet.contains("Ali Rezaei\n" + booked.getFareInfo().getAdultFare()));
        // Paid online, the result on return shows the ticket.
        ArrayList<View> pay = new ArrayList<>();
        // The online payment button is found by its string resource text anywhere in the sheet's
        // window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(pay, flight.getString(R.string.pay_online), View.FIND_VIEWS_WITH_TEXT);
        pay.get(0).performClick();
        // markPaid returns true only for the token the activity received for this payment.
        assertTrue(stub.server().payments().markPaid(flight.getPaymentResult().getData().getToken()));
        // Pausing and resuming stands for the trip to the gateway and back, after which the
        // activity shows the result dialog.
        screen.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        String result = FlightPickersTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(result, result.contains("Ali Rezaei") && result.contains("تهران - مهرآباد") && result.contains(booked.getFlightNumber()));

        // The next booking's passenger screen offers the passenger booked before.
        FlightActivity next = passengersPage().get();
        // The page asks for them as it opens; the row hands on what has come.
        java.lang.reflect.Field previous = page(next).getClass().getDeclaredField("previous");
        previous.setAccessible(true);
        await(() -> {
            try {
                return !((java.util.List<?>) previous.get(page(next))).isEmpty();
            } catch (IllegalAccessException e) {
                // Wraps the checked exception, since the await lambda cannot throw it.
                throw new AssertionError(e);
            }
        });
        content(page(next)).getChildAt(0).performClick();
        SelectInformationActivity passenger = Robolectric.buildActivity(SelectInformationActivity.class,
            shadowOf(next).getNextStartedActivityForResult().intent).setup().get();
        await(() -> FlightPickersTest.texts(passenger.getWindow().getDecorView()).contains("Ali Rezaei"));
        PassengerInformationView form = FlightPickersTest.find(passenger.getWindow().getDecorView(), PassengerInformationView.class);
        // Tapping the form's last child fills the fields from the earlier passenger, so the
        // ten-digit code entered by editPassenger comes back.
        form.getChildAt(form.getChildCount() - 1).performClick();
        assertEquals("0012345678", ((HSEditText) form.getChildAt(5)).getText().toString());

        // The refund screen starts without extras and loads the booked ticket from the stub.
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        // The page's view may not exist yet, so its null check comes before the child count.
        await(() -> page(refund).getView() != null && content(page(refund)).getChildCount() == 2);
        click(page(refund), 1);
        await(() -> page(refund).getClass().getSimpleName().equals("ReasonFragment"));
        click(page(refund), 0);
        // The three children are the passenger's check box line, the totals line and the continue
        // button, which is why continue is child 2.
        await(() -> page(refund).getClass().getSimpleName().equals("ListOfPersonFragment") && content(page(refund)).getChildCount() == 3);
        // Each passenger by name with the fare and the penalty, then the totals.
        int fare = booked.getFareInfo().getAdultFare();
        // The passenger screen set the app's locale to Persian, so the figures show in Persian digits.
        assertEquals(PaymentDialog.toPersianDigits("Ali Rezaei: بلیط " + fare + " تومان، جریمه " + fare * 30 / 100 + " تومان\nبازپرداخت " + (fare - fare * 30 / 100)
            + " تومان، جریمه " + fare * 30 / 100 + " تومان\n" + "ادامه\n"), FlightPickersTest.texts(content(page(refund))));
        // Going on with nobody chosen says so.
        click(page(refund), 2);
        await(() -> FlightPickersTest.texts(refund.getWindow().getDecorView()).contains(refund.getString(R.string.refund_choose_passenger)));
        assertEquals("ListOfPersonFragment", page(refund).getClass().getSimpleName());
        ((CheckBox) content(page(refund)).getChildAt(0)).setChecked(true);
        click(page(refund), 2);
        await(() -> page(refund).getClass().getSimpleName().equals("PayWayFragment"));
        // Child 0 of the payment method page moves on to the result page.
        click(page(refund), 0);
        await(() -> page(refund).getClass().getSimpleName().equals("ResultRefundFragment"));
        assertEquals("ResultRefundFragment", page(refund).getClass().getSimpleName());
    }

    @Test
    public void theInsuranceHubOpensTheMehreDanaForm() {
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        Fragment intro = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // The intro's first content child holds the hub's six entries.
        ViewGroup items = (ViewGroup) content(intro).getChildAt(0);
        assertEquals(6, items.getChildCount());
        // The fourth entry is the personal insurances: the Mehr-e Dana request form.
        items.getChildAt(3).performClick();
        // The click only queues the fragment replacement, so it is executed before the container
        // is read.
        hub.getSupportFragmentManager().executePendingTransactions();
        assertEquals("DanaEntranceFragment", hub.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }
}

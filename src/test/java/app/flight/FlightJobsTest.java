/*
 * Drives the flight presenters directly against the stub server, using a DI root built from the
 * Robolectric application. The flow runs a round trip from search through reservation and booking,
 * and then on to ticket display, PDF download and refund. The presenters work asynchronously. Each
 * step therefore attaches a small view that stores what it receives in a local list or one-element
 * array, then polls with await until that value appears. bookRoundTrip is the shared path that all
 * three tests run first. Each test instance builds its own root and its own FlightInfo with one
 * adult and one child. The server is shared by the whole class, so the refund test measures the
 * ticket list against its size before booking instead of from zero.
 */
package app.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.mimelin.android.ui.base.BaseActivityJobsTest.tap;
import static ir.mimelin.android.ui.base.BaseActivityJobsTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import app.core.shared.di.component.AppComponentHolder;
import app.flight.model.Airport;
import app.flight.model.Attribute;
import app.flight.model.BookingRequest;
import app.flight.model.FlightInfo;
import app.flight.model.FlightModel;
import app.flight.model.RefundResponse;
import app.flight.passengers.di.PassengersInformationMvpView;
import app.flight.passengers.di.PassengersInformationPresenter;
import app.flight.refund.listofperson.ListOfPersonMvpView;
import app.flight.refund.listofperson.ListOfPersonPresenter;
import app.flight.refund.payway.PayWayMvpView;
import app.flight.refund.payway.PayWayPresenter;
import app.flight.refund.di.RefundPresenter;
import ir.mimelin.android.data.model.api.transaction.Transaction;
import app.bills.type.TripType;
import flight.result.FlightResultMvpView;
import flight.result.FlightResultPresenter;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.flight.PersonId;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/** Flight search, reservation, booking and refund through the presenters and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Polls up to 1500 times at 20 ms, about 30 seconds in total, and idles the main looper each
     * round so that tasks posted there run. It returns silently on timeout, so the assertion that
     * follows is what fails.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The file at this address (as the download manager would fetch it). */
    public static String fetch(String url) throws IOException {
        // ISO-8859-1 maps every byte to exactly one char, so binary PDF content survives as a
        // string for the "%PDF" and text checks.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Each test instance gets its own DI root, built from the Robolectric application cast to
     * Base.
     */
    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    private final List<String> messages = new ArrayList<>();

    private FlightInfo roundTrip() {
        FlightInfo info = new FlightInfo();
        info.setTripType(TripType.ROUND_TRIP);
        info.setOrigin(new Airport("Mehrabad", "", "THR", "تهران"));
        info.setDestination(new Airport("Hasheminejad", "", "MHD", "مشهد"));
        info.setDepartureDate(date(1403, 5, 2));
        info.setReturnDate(date(1403, 5, 9));
        // One empty Attribute per age group; their first names are filled in only just before
        // booking.
        info.getAdultPassengers().add(new Attribute());
        info.getChildPassengers().add(new Attribute());
        return info;
    }

    private static FlightInfo.FlightDate date(int year, int month, int day) {
        FlightInfo.FlightDate date = new FlightInfo.FlightDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }

    /**
     * A fresh round trip per test instance, which the booking steps below fill with chosen flights
     * and request numbers.
     */
    private final FlightInfo info = roundTrip();

    /** Searches both legs, reserves the first of each and books; returns the payment answer. */
    private PaymentResponse bookRoundTrip() throws InterruptedException {
        List<ArrayList<FlightModel>> shown = new ArrayList<>();
        // One-element arrays and lists let the anonymous view and the lambdas record results,
        // since captured locals must stay effectively final.
        boolean[] reserved = {false};
        FlightResultPresenter<FlightResultMvpView> result = new FlightResultPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        result.attachView(new FlightResultMvpView() {
            public void showFlights(ArrayList<FlightModel> flights) { shown.add(flights); }
            public void onFlightReserved() { reserved[0] = true; }
        });
        // false searches the departure leg and true the return leg; each answer adds one list to
        // shown, so sizes 1 and 2 mark each arrival.
        result.search(info, false);
        await(() -> shown.size() == 1);
        result.search(info, true);
        await(() -> shown.size() == 2);
        info.setDepartureFlightModel(shown.get(0).get(0));
        info.setReturnFlightModel(shown.get(1).get(0));
        // Expected ids join origin, destination, date and a running index; the return leg swaps
        // the airports and uses the return date.
        assertEquals("THR-MHD-1403-05-02-1", info.getDepartureFlightModel().getId());
        assertEquals("MHD-THR-1403-05-09-1", info.getReturnFlightModel().getId());
        result.reserve(info);
        await(() -> reserved[0]);
        // Reserving must leave a non-empty departure request number, which the ticket test later
        // looks for as the ticket code.
        assertFalse(info.getDepartureRequestNumber().isEmpty());

        info.getAdultPassengers().get(0).setFirstName("Ali");
        info.getChildPassengers().get(0).setFirstName("Sara");
        PaymentResponse[] paid = {null};
        PassengersInformationPresenter<PassengersInformationMvpView> passengers = new PassengersInformationPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        // The booking view keeps only the payment response; the request it also receives is
        // ignored.
        passengers.attachView((request, response) -> paid[0] = response);
        passengers.book(info);
        await(() -> paid[0] != null);
        // The payment covers both legs for one adult and one child: the app's own fare sum (toman) in Rial.
        assertEquals(String.valueOf(info.getTotalFare() * 10), paid[0].getData().getAmount());
        return paid[0];
    }

    @Test
    public void searchReserveAndBookARoundTrip() throws InterruptedException {
        // The payment URL must lead to the stub server's "pay/gateway/" path.
        assertTrue(bookRoundTrip().getUrl().startsWith(stub.server().baseUrl() + "pay/gateway/"));
    }

    /** The booking's result shows its ticket code only once it is issued (paid); its ticket then downloads as a PDF of the passengers. */
    @Test
    public void aPaidBookingShowsItsTicketCodeAndItsTicketDownloadsAsAPdf() throws Exception {
        String token = bookRoundTrip().getData().getToken();
        // The code looked for in the result dialog is the departure request number from the
        // reservation.
        String code = info.getDepartureRequestNumber();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the screen through create, start and resume before it shows any result.
        MobileNetAndChargeActivity screen = Robolectric.buildActivity(MobileNetAndChargeActivity.class).setup().get();
        screen.showTransactionResult(root.dataManager().getTransactionDetail(token).blockingGet().getData().getTransactions().get(0));
        // Before payment, the transaction's result dialog must not contain the code.
        assertFalse(texts(ShadowDialog.getLatestDialog()).contains(code));

        // markPaid must report success for the booking's token; the same transaction is then
        // fetched again and shown once more.
        assertTrue(stub.server().payments().markPaid(token));
        screen.showTransactionResult(root.dataManager().getTransactionDetail(token).blockingGet().getData().getTransactions().get(0));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(code));
        // tap must find and press the download_ticket button in the latest dialog; the shadow
        // download manager then records the request without fetching anything.
        assertTrue(tap(ShadowDialog.getLatestDialog(), R.string.download_ticket));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        await(() -> downloads.getRequestCount() == 1);
        // The recorded URI is fetched here, so its body can be checked for the PDF header, both
        // passenger names and the "THR - MHD" route.
        String pdf = fetch(shadowOf(downloads.getRequest(0)).getUri().toString());
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Ali") && pdf.contains("Sara") && pdf.contains("THR - MHD"));
    }

    /**
     * Loads the penalty data for one leg of a ticket with the "personal" reason, and waits until
     * the view receives it.
     */
    private RefundResponse.RefundData penalty(String ticket, String leg) throws InterruptedException {
        RefundResponse.RefundData[] penalty = {null};
        ListOfPersonPresenter<ListOfPersonMvpView> list = new ListOfPersonPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        list.attachView(data -> penalty[0] = data);
        list.loadPenalty(ticket, leg, "personal");
        await(() -> penalty[0] != null);
        return penalty[0];
    }

    /** The user's flight tickets, as the refund's first step lists them. */
    private List<Transaction> tickets() throws InterruptedException {
        List<List<Transaction>> loaded = new ArrayList<>();
        // The ticket callback returns null as its result value; only the first list delivered is
        // kept.
        new RefundPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable()).loadTickets(list -> {
            loaded.add(list);
            return null;
        });
        await(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    @Test
    public void aRefundTakesOnlyTheChosenPassengersOfItsLeg() throws InterruptedException {
        int before = tickets().size();
        String token = bookRoundTrip().getData().getToken();
        // The ticket is issued once its transaction is paid, and then both legs are the user's tickets; the return one names no departure.
        assertEquals(before, tickets().size());
        assertTrue(stub.server().payments().markPaid(token));
        List<Transaction> tickets = tickets();
        assertEquals(before + 2, tickets.size());
        // The two new entries are taken at positions before and before + 1, and both carry the
        // same ticket id, one for each leg.
        String ticket = tickets.get(before).getId();
        assertEquals(ticket, tickets.get(before + 1).getId());
        assertNull(tickets.get(before + 1).getDetail().getFlight().getTicket().getDeparture());

        // Each age group pays its own fare, and the passenger's own reason costs 30% of it.
        RefundResponse.RefundData departure = penalty(ticket, "departure");
        assertEquals("Ali", departure.getPenaltyPassengers().get(0).getPassengerInfo().getFirstName());
        assertEquals(info.getDepartureFlightModel().getFareInfo().getChildFare(), departure.getPenaltyPassengers().get(1).getTotalAmount());
        // The delta of 1 allows for rounding. For example, a departure fare of 2,000,000 gives an
        // expected total penalty of 600,000.
        assertEquals(info.getDepartureFare() * 30 / 100, departure.getTotalPenaltyAmount(), 1);

        List<String> registered = new ArrayList<>();
        PayWayMvpView view = new PayWayMvpView() {
            public void onRefundRegistered(String message) { registered.add(message); }
            public void showMessage(String message) { messages.add(message); }
        };
        PayWayPresenter<PayWayMvpView> payWay = new PayWayPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        payWay.attachView(view);
        // A mutable list with only "P1", the passenger to refund.
        PersonId adult = new PersonId(new ArrayList<>(List.of("P1")));
        // The "bank" payment type is refused with a message through showMessage, and nothing is
        // registered; "wallet" is then accepted.
        payWay.refund(ticket, "departure", "personal", "bank", adult);
        await(() -> !messages.isEmpty());
        assertEquals("refundPaymentType must be wallet or card", messages.get(0));
        payWay.refund(ticket, "departure", "personal", "wallet", adult);
        await(() -> registered.size() == 1);
        // The expected refund is the adult fare minus 30% with integer division; for example, a
        // fare of 999 gives 999 - 299 = 700.
        int paid = info.getDepartureFlightModel().getFareInfo().getAdultFare();
        assertEquals("استرداد ثبت شد: " + (paid - paid * 30 / 100) + " تومان به کیف پول", registered.get(0));

        // Only the child is left on the departure; the return keeps both, and the adult is not refunded twice.
        RefundResponse.RefundData left = penalty(ticket, "departure");
        assertEquals(1, left.getPenaltyPassengers().size());
        assertEquals("Sara", left.getPenaltyPassengers().get(0).getPassengerInfo().getFirstName());
        assertEquals(2, penalty(ticket, "return").getPenaltyPassengers().size());
        // Refunding "P1" on the departure a second time only produces a second message, so
        // registered stays at one entry.
        payWay.refund(ticket, "departure", "personal", "wallet", adult);
        await(() -> messages.size() == 2);
        assertEquals(1, registered.size());
        assertEquals("no such passenger on this ticket", messages.get(1));
    }
}

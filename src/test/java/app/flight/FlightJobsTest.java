package app.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import app.bills.type.TripType;
import flight.result.FlightResultMvpView;
import flight.result.FlightResultPresenter;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.data.model.api.flight.PersonId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/** Flight search, reservation, booking and refund through the presenters and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    private final List<String> messages = new ArrayList<>();

    private FlightInfo roundTrip() {
        FlightInfo info = new FlightInfo();
        info.setTripType(TripType.ROUND_TRIP);
        info.setOrigin(new Airport("Mehrabad", "", "THR", "تهران"));
        info.setDestination(new Airport("Hasheminejad", "", "MHD", "مشهد"));
        info.setDepartureDate(date(1403, 5, 2));
        info.setReturnDate(date(1403, 5, 9));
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

    /** Searches both legs, reserves the first of each and books; returns the payment answer. */
    private PaymentResponse bookRoundTrip() throws InterruptedException {
        FlightInfo info = roundTrip();
        List<ArrayList<FlightModel>> shown = new ArrayList<>();
        boolean[] reserved = {false};
        FlightResultPresenter<FlightResultMvpView> result = new FlightResultPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        result.attachView(new FlightResultMvpView() {
            public void showFlights(ArrayList<FlightModel> flights) { shown.add(flights); }
            public void onFlightReserved() { reserved[0] = true; }
        });
        result.search(info, false);
        await(() -> shown.size() == 1);
        result.search(info, true);
        await(() -> shown.size() == 2);
        info.setDepartureFlightModel(shown.get(0).get(0));
        info.setReturnFlightModel(shown.get(1).get(0));
        assertEquals("THR-MHD-1403-05-02-1", info.getDepartureFlightModel().getId());
        assertEquals("MHD-THR-1403-05-09-1", info.getReturnFlightModel().getId());
        result.reserve(info);
        await(() -> reserved[0]);
        assertFalse(info.getDepartureRequestNumber().isEmpty());

        info.getAdultPassengers().get(0).setFirstName("Ali");
        info.getChildPassengers().get(0).setFirstName("Sara");
        PaymentResponse[] paid = {null};
        PassengersInformationPresenter<PassengersInformationMvpView> passengers = new PassengersInformationPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        passengers.attachView((request, response) -> paid[0] = response);
        passengers.book(info);
        await(() -> paid[0] != null);
        // The payment covers both legs for one adult and one child: the app's own fare sum.
        assertEquals("مبلغ " + info.getTotalFare() + " تومان", paid[0].getMessage());
        return paid[0];
    }

    @Test
    public void searchReserveAndBookARoundTrip() throws InterruptedException {
        assertTrue(bookRoundTrip().getUrl().startsWith(stub.server().baseUrl() + "pay/"));
    }

    @Test
    public void refundChargesThePersonalReasonPenaltyOnceOnly() throws InterruptedException {
        String url = bookRoundTrip().getUrl();
        String ticket = url.substring(url.lastIndexOf('/') + 1);

        RefundResponse.RefundData[] penalty = {null};
        ListOfPersonPresenter<ListOfPersonMvpView> list = new ListOfPersonPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        list.attachView(data -> penalty[0] = data);
        list.loadPenalty(ticket, "departure", "personal");
        await(() -> penalty[0] != null);
        assertEquals(2, penalty[0].getPenaltyPassengers().size());
        assertEquals(penalty[0].getTotalAmount() * 30 / 100, penalty[0].getTotalPenaltyAmount(), 2);

        List<String> registered = new ArrayList<>();
        PayWayMvpView view = new PayWayMvpView() {
            public void onRefundRegistered(String message) { registered.add(message); }
            public void showMessage(String message) { messages.add(message); }
        };
        PayWayPresenter<PayWayMvpView> payWay = new PayWayPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        payWay.attachView(view);
        PersonId people = new PersonId(new ArrayList<>(List.of(penalty[0].getPenaltyPassengers().get(0).getTravelerRefNumber())));
        payWay.refund(ticket, "departure", "personal", "wallet", people);
        await(() -> registered.size() == 1);
        assertNotNull(registered.get(0));

        // The ticket is refunded: a second request is refused and the server's word is shown.
        payWay.refund(ticket, "departure", "personal", "wallet", people);
        await(() -> !messages.isEmpty());
        assertEquals(1, registered.size());
        assertEquals("no refundable ticket", messages.get(0));
    }
}

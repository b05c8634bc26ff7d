package app.insurance;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.shared.di.component.AppComponentHolder;
import app.insurance.model.CarConstructionYear;
import app.insurance.model2.CarTypes;
import app.insurance.model2.InsuranceDistrict;
import app.insurance.model2.InsuranceZone;
import app.insurance.model2.InsureCompany;
import app.insurance.model2.PartyOrder;
import app.insurance.vehicle.party.detail.di.HistoryMvpView;
import app.insurance.vehicle.party.detail.di.HistoryPresenter;
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView;
import app.insurance.vehicle.party.documents.di.InsuranceFormPresenter;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** Third-party car insurance: the car and company lists, then an order's recipient, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyInsuranceTest {
    private static StubServer stub;

    @BeforeClass
    public static void startStub() throws IOException {
        stub = new StubServer(0).start();
        System.setProperty("api.base.url", stub.baseUrl());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
        System.clearProperty("api.base.url");
    }

    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    private final List<Object> shown = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    private final InsuranceFormMvpView form = new InsuranceFormMvpView() {
        public void showUploadResult(boolean success, int index) { shown.add(success); }
        public void showDistricts(ArrayList<InsuranceDistrict> districts) { shown.add(districts); }
        public void showDetail(ArrayList<InsuranceZone> zones) { shown.add(zones); }
        public void onInsuranceSubmitted() { shown.add("submitted"); }
        public void showMessage(String message) { messages.add(message); }
    };

    @Test
    public void carsCompaniesAndYearsReachTheHistoryScreen() throws InterruptedException {
        HistoryPresenter<HistoryMvpView> presenter = new HistoryPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(new HistoryMvpView() {
            public void showYears(ArrayList<CarConstructionYear> years) { shown.add(years); }
            public void showHistory(ArrayList<CarTypes> history) { shown.add(history); }
            public void showClaims(ArrayList<InsureCompany> claims) { shown.add(claims); }
        });
        presenter.loadHistory();
        await(() -> shown.size() == 1);
        assertEquals("سواری", ((List<CarTypes>) shown.get(0)).get(0).getCarType());
        presenter.loadClaims();
        await(() -> shown.size() == 2);
        assertEquals(3, ((List<?>) shown.get(1)).size());
        presenter.loadYears();
        assertEquals(1398, ((List<CarConstructionYear>) shown.get(2)).get(0).getId());
    }

    @Test
    public void anOrderedReceiptTakesItsRecipientAndAnUnknownOneIsRefused() throws InterruptedException {
        PartyOrder order = new PartyOrder();
        order.setCarId(1);
        int receipt = root.dataManager().orderThirdPartyInsurance(order).blockingGet().getData().getReceiptId();

        InsuranceFormPresenter<InsuranceFormMvpView> presenter = new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(form);
        ThirdPartyInsuranceInfo info = new ThirdPartyInsuranceInfo();
        info.setReceiptId(receipt);
        info.setName("Ali");
        presenter.submitInsurance(info);
        await(() -> shown.contains("submitted"));
        assertTrue(messages.get(0).contains("Ali"));

        info.setReceiptId(receipt + 100);
        presenter.submitInsurance(info);
        await(() -> messages.size() == 2);
        assertEquals("no such receipt", messages.get(1));
        assertEquals(1, shown.size());
    }

    @Test
    public void zonesFollowTheChosenCity() throws InterruptedException {
        InsuranceFormPresenter<InsuranceFormMvpView> presenter = new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(form);
        presenter.loadDetail(7);
        await(() -> !shown.isEmpty());
        assertEquals(71, ((List<InsuranceZone>) shown.get(0)).get(0).getId());
    }
}

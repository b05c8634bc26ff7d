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
import app.insurance.model2.MyInsuranceItem;
import app.insurance.model2.ThirdpartyInsuranceInvoice;
import app.insurance.vehicle.myinsurances.di.MyInsurancesMvpView;
import app.insurance.vehicle.myinsurances.di.MyInsurancesPresenter;
import app.insurance.vehicle.party.detail.di.HistoryMvpView;
import app.insurance.vehicle.party.detail.di.HistoryPresenter;
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView;
import app.insurance.vehicle.party.documents.di.InsuranceFormPresenter;
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewMvpView;
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewPresenter;
import insurance.dana.currentinsurances.CurrentInsuranceProvider;
import insurance.dana.currentinsurances.CurrentInsuranceView;
import insurance.dana.detail.DanaDetailMvpView;
import insurance.dana.detail.DanaDetailPresenter;
import insurance.dana.entrance.DanaEntranceMvpView;
import insurance.dana.entrance.DanaEntrancePresenter;
import location.address.CurrentRequest;
import java.util.Map;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** Third-party car insurance (lists, an order's recipient) and Mehr-e Dana requests, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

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
    public void anInquiredInvoiceIsOrderedAndTakesItsRecipientAndAnUnknownReceiptIsRefused() throws InterruptedException {
        ThirdPartyInsuranceInfo info = new ThirdPartyInsuranceInfo();
        info.setCarTypes(new CarTypes("سواری", 1, "", "", new ArrayList<>()));
        info.setCarModel(new CarTypes.CarModel(7, "پراید"));
        info.setCarConstructionYear(new CarConstructionYear(1395, "2016 - 1395"));
        VehiclePartyPreviewPresenter<VehiclePartyPreviewMvpView> preview = new VehiclePartyPreviewPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        preview.attachView(new VehiclePartyPreviewMvpView() {
            public void showInvoices(ArrayList<ThirdpartyInsuranceInvoice> invoices) { shown.add(invoices); }
            public void onInsuranceOrdered(int receiptId) { shown.add(receiptId); }
        });
        preview.inquire(info);
        await(() -> shown.size() == 1);
        ThirdpartyInsuranceInvoice invoice = info.getPartyInvoice().get(0);
        // An eight-year-old car: 3,000,000 plus 50,000 a year of age.
        assertEquals(3_400_000, invoice.getPrices().get(0).getFinalPriceToman());
        invoice.setSelectedPrice(invoice.getPrices().get(0));
        info.setSelectedPartyInsuranceInvoice(invoice);
        preview.order(info);
        await(() -> shown.size() == 2);
        assertEquals(shown.get(1), info.getReceiptId());
        shown.clear();

        InsuranceFormPresenter<InsuranceFormMvpView> presenter = new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(form);
        info.setName("Ali");
        presenter.submitInsurance(info);
        await(() -> shown.contains("submitted"));
        assertTrue(messages.get(0).contains("Ali"));

        // The order is listed with its company and, its recipient registered, waits for payment.
        MyInsurancesPresenter<MyInsurancesMvpView> mine = new MyInsurancesPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        mine.attachView(insurances -> shown.add(insurances.get(0)));
        mine.loadInsurances();
        await(() -> shown.size() == 2);
        assertEquals("بیمه ایران", ((MyInsuranceItem) shown.get(1)).getInsureCompanyName());
        assertEquals("در انتظار پرداخت", ((MyInsuranceItem) shown.get(1)).getStateTitle());
        shown.remove(1);

        info.setReceiptId(info.getReceiptId() + 100);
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

    @Test
    public void aDanaRequestIsRegisteredListedUpdatedAndItsPolicyOpened() throws InterruptedException {
        DanaEntrancePresenter<DanaEntranceMvpView> entrance = new DanaEntrancePresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        entrance.attachView(new DanaEntranceMvpView() {
            public void onRequestCreated(CurrentRequest request) { shown.add(request); }
            public void showMessage(String message) { messages.add(message); }
        });
        entrance.createRequest(Map.of("firstName", "Ali", "nationalId", "123"));
        await(() -> !messages.isEmpty());
        assertEquals("nationalId must be 10 digits", messages.get(0));
        entrance.createRequest(Map.of("firstName", "Ali", "lastName", "Rezaei", "nationalId", "0012345678"));
        await(() -> shown.size() == 1);
        String id = ((CurrentRequest) shown.get(0)).getIdentifier();

        DanaDetailPresenter<DanaDetailMvpView> detail = new DanaDetailPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        detail.attachView(new DanaDetailMvpView() {
            public void showRequest(CurrentRequest request) { shown.add(request); }
            public void openPdf(String identifier, String url) { shown.add(url); }
        });
        detail.updateRequest(id, Map.of("city", "Tabriz"));
        await(() -> shown.size() == 2);
        assertEquals("Tabriz", ((CurrentRequest) shown.get(1)).getAddress().getCity());
        detail.loadPdf(id);
        await(() -> shown.size() == 3);
        assertEquals(stub.server().baseUrl() + "dana/" + id + ".pdf", shown.get(2));

        CurrentInsuranceProvider<CurrentInsuranceView> current = new CurrentInsuranceProvider<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        current.attachView(requests -> shown.add(requests));
        current.loadRequests();
        await(() -> shown.size() == 4);
        assertEquals("Ali Rezaei", ((List<CurrentRequest>) shown.get(3)).get(0).getInfo().getFullName());
    }
}

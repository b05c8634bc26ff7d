/*
 * Drives the insurance presenters against the class-wide stub server through anonymous view stubs
 * that append whatever a presenter shows to one list and every message to another, so each test
 * waits for a list size and then reads entries by position. The third-party flow goes from preview
 * inquiry to order, document form, result payment and the user's insurance list. Body insurance
 * goes from inquiry to order and receipt, the form resolves provinces, cities and zones, and the
 * Dana screens create, update, open as PDF and list a request. Steps within a test depend on their
 * order, because the receipt id and the chosen invoice travel between presenters on the shared
 * info object.
 */
package app.insurance;

import static app.flight.FlightJobsTest.await;
import static app.flight.FlightJobsTest.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.shared.di.component.AppComponentHolder;
import app.insurance.model.CarConstructionYear;
import app.insurance.model.body.BodyBank;
import app.insurance.model.body.BodyDiscount;
import app.insurance.model.body.BodyInsuranceInvoice;
import app.insurance.model.body.BodyReceiptInfo;
import app.insurance.model2.Damage;
import app.insurance.model2.Prices;
import app.insurance.model2.ThirdPartyDiscount;
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMvpView;
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewPresenter;
import app.insurance.vehicle.body.result.di.VehicleBodyResultMvpView;
import app.insurance.vehicle.body.result.di.VehicleBodyResultPresenter;
import app.insurance.vehicle.party.result.di.VehiclePartyResultMvpView;
import app.insurance.vehicle.party.result.di.VehiclePartyResultPresenter;
import app.model.payment.PaymentSetting;
import transaction.api.PaymentResponse;
import transaction.api.PurchaseRequest;
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo;
import java.io.File;
import location.address.City;
import location.address.Province;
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

/** Third-party and body car insurance (lists, prices, an order's documents and recipient, places) and Mehr-e Dana requests, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {
    /**
     * One stub server serves every test of the class, so orders placed by one test can still be
     * present when another test lists insurances.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Built per test instance, so each test gets its own data manager and scheduler provider;
     * every presenter here takes both from it, together with a fresh CompositeDisposable.
     */
    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    /**
     * Everything the view stubs show, in arrival order; assertions index into it, so any extra
     * callback shifts every later position.
     */
    private final List<Object> shown = new ArrayList<>();
    /**
     * Messages go here and not into shown, so a refusal never moves the positions a test counts in
     * shown.
     */
    private final List<String> messages = new ArrayList<>();

    /**
     * Shared by the order and places tests; an upload result keeps only its success flag and drops
     * the document index, so counting true entries counts accepted uploads.
     */
    private final InsuranceFormMvpView form = new InsuranceFormMvpView() {
        public void showUploadResult(boolean success, int index) { shown.add(success); }
        public void showDistricts(ArrayList<InsuranceDistrict> districts) { shown.add(districts); }
        public void showDetail(ArrayList<InsuranceZone> zones) { shown.add(zones); }
        public void onInsuranceSubmitted() { shown.add("submitted"); }
        public void showProvinces(ArrayList<Province> provinces) { shown.add(provinces); }
        public void showCities(ArrayList<City> cities) { shown.add(cities); }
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
        // Each load is awaited before the next one starts, which puts the car types at index 0 and
        // the companies at index 1.
        presenter.loadHistory();
        await(() -> shown.size() == 1);
        assertEquals("سواری", ((List<CarTypes>) shown.get(0)).get(0).getCarType());
        presenter.loadClaims();
        await(() -> shown.size() == 2);
        assertEquals(3, ((List<?>) shown.get(1)).size());
        // The years are read straight after the call with no wait, so the test expects them to be
        // shown by the time loadYears returns.
        presenter.loadYears();
        assertEquals(1398, ((List<CarConstructionYear>) shown.get(2)).get(0).getId());
    }

    /**
     * Each call gives a fresh preview presenter over the same data manager, whose view records
     * invoices and receipt ids in shown and messages in messages.
     */
    private VehiclePartyPreviewPresenter<VehiclePartyPreviewMvpView> preview() {
        VehiclePartyPreviewPresenter<VehiclePartyPreviewMvpView> preview = new VehiclePartyPreviewPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        preview.attachView(new VehiclePartyPreviewMvpView() {
            public void showInvoices(ArrayList<ThirdpartyInsuranceInvoice> invoices) { shown.add(invoices); }
            public void onInsuranceOrdered(int receiptId) { shown.add(receiptId); }
            public void showMessage(String message) { messages.add(message); }
        });
        return preview;
    }

    /**
     * A car with no discounts, no damages and no former policy, from year 1395, which the price
     * comment in the next test counts as eight years old.
     */
    private static ThirdPartyInsuranceInfo car() {
        ThirdPartyInsuranceInfo info = new ThirdPartyInsuranceInfo();
        info.setCarTypes(new CarTypes("سواری", 1, "", "", new ArrayList<>()));
        info.setCarModel(new CarTypes.CarModel(7, "پراید"));
        info.setCarConstructionYear(new CarConstructionYear(1395, "2016 - 1395"));
        return info;
    }

    /** The first company's prices at the first and second cover for info's car and history. */
    private long[] prices(ThirdPartyInsuranceInfo info) throws InterruptedException {
        // Clearing first makes the wait end on this inquiry's result and not on an earlier one;
        // the prices themselves are read from info, where the inquiry stores its invoices.
        shown.clear();
        preview().inquire(info);
        await(() -> !shown.isEmpty());
        List<Prices> prices = info.getPartyInvoice().get(0).getPrices();
        return new long[]{prices.get(0).getFinalPriceToman(), prices.get(1).getFinalPriceToman()};
    }

    @Test
    public void theInquiredPricesFollowTheCarsHistoryAndReversedDatesAreRefused() throws InterruptedException {
        ThirdPartyInsuranceInfo info = car();
        // An eight-year-old car: 3,000,000 plus 50,000 a year of age; the second cover adds 400,000.
        assertArrayEquals(new long[]{3_400_000, 3_800_000}, prices(info));
        // Two no-claim years of the car (5% each) and one of the driver (2%).
        info.setThirdPartyDiscount(new ThirdPartyDiscount(3, "دو سال", 24));
        info.setThirdPartyDriverDiscount(new ThirdPartyDiscount(2, "یک سال", 12));
        // Worked: the 10% and the 2% add up to 12% off 3,400,000, which leaves 2,992,000, so the
        // two discounts are summed before they are applied.
        assertEquals(2_992_000, prices(info)[0]);
        // A life damage counts (20%) only when the former policy was claimed on.
        info.setThirdPartyLifeDamage(new Damage(2, "یک بار"));
        // Still 2,992,000, because the former policy is not yet marked as used.
        assertEquals(2_992_000, prices(info)[0]);
        info.setHasFormerInsuranceUse(true);
        // The 20% joins the same sum: 3,400,000 × (1 − 0.12 + 0.20) = 3,672,000.
        assertEquals(3_672_000, prices(info)[0]);

        // The former policy's dates are set so that the inquiry is refused with the message below
        // instead of being priced.
        ThirdPartyInsuranceInfo.InsuranceDate start = new ThirdPartyInsuranceInfo.InsuranceDate();
        start.j(1, 2, 1402);
        ThirdPartyInsuranceInfo.InsuranceDate end = new ThirdPartyInsuranceInfo.InsuranceDate();
        end.j(1, 2, 1401);
        info.setFormerInsuranceStartDate(start);
        info.setFormerInsuranceEndDate(end);
        preview().inquire(info);
        // messages was empty until now because all three earlier inquiries succeeded, so this
        // refusal is the first entry.
        await(() -> !messages.isEmpty());
        assertEquals("oldInsureEndDate must follow oldInsureStartDate", messages.get(0));
    }

    @Test
    public void anOrderTakesItsRecipientOnceItsDocumentsAndPlaceAreInAndIsPaidOnce() throws Exception {
        ThirdPartyInsuranceInfo info = car();
        VehiclePartyPreviewPresenter<VehiclePartyPreviewMvpView> preview = preview();
        // Prices the car through a separate preview so the first company's invoice is filled in on
        // info; its first cover, 3,400,000 toman, is the one the payment below charges.
        prices(info);
        ThirdpartyInsuranceInvoice invoice = info.getPartyInvoice().get(0);
        invoice.setSelectedPrice(invoice.getPrices().get(0));
        info.setSelectedPartyInsuranceInvoice(invoice);
        shown.clear();
        preview.order(info);
        await(() -> !shown.isEmpty());
        // The order stores its receipt id on info, and every later presenter in this test reads it
        // from there.
        assertEquals(shown.get(0), info.getReceiptId());
        shown.clear();

        InsuranceFormPresenter<InsuranceFormMvpView> presenter = new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(form);
        // Zones of city 101; the first city of the first zone becomes the recipient's city.
        presenter.loadDetail(101);
        await(() -> !shown.isEmpty());
        info.setCity(((List<InsuranceZone>) shown.get(0)).get(0).getCities().get(0));
        info.setName("Ali");
        info.setMobileNumber("09121234567");
        info.setAddress("خیابان آزادی");
        // Name, mobile, address and city are all set but nothing is uploaded yet, so the submit is
        // refused.
        presenter.submitInsurance(info);
        await(() -> !messages.isEmpty());
        assertEquals("documents are missing", messages.get(0));
        // Nothing is paid before its recipient is registered.
        VehiclePartyResultPresenter<VehiclePartyResultMvpView> result = new VehiclePartyResultPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        result.attachView(new VehiclePartyResultMvpView() {
            public void onPaymentRequest(PurchaseRequest request, PaymentResponse response, PaymentSetting setting) { shown.add(response); }
            public void showMessage(String message) { messages.add(message); }
        });
        // Paying before the recipient is submitted is refused, which makes this the second
        // message.
        result.pay(info);
        await(() -> messages.size() == 2);
        assertEquals("recipient is required", messages.get(1));

        // Each of the three documents is received; there is no fourth.
        File picture = File.createTempFile("card", ".jpg");
        // Numbers 1 to 4 all upload the same empty temporary file; their four flags take indexes 1
        // to 4 after the zones at 0, three must be true, and the fourth is reported as an unknown
        // document.
        for (int number = 1; number <= 4; number++) presenter.uploadPicture(info.getReceiptId(), picture.getPath(), number);
        await(() -> shown.size() == 5);
        assertEquals(3, shown.subList(1, 5).stream().filter(Boolean.TRUE::equals).count());
        assertTrue(messages.contains("no such document"));
        // The same submit now succeeds, and its last message carries the recipient's name.
        presenter.submitInsurance(info);
        await(() -> shown.contains("submitted"));
        assertTrue(messages.get(messages.size() - 1).contains("Ali"));

        MyInsurancesPresenter<MyInsurancesMvpView> mine = new MyInsurancesPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        int receiptId = info.getReceiptId();
        // Keeps only this order's receipt, so items from other tests' orders on the shared server
        // stay out of shown; the single match lands at index 6.
        mine.attachView(insurances -> insurances.stream().filter(i -> i.getReceiptId() == receiptId).forEach(shown::add));
        mine.loadInsurances();
        await(() -> shown.size() == 7);
        assertEquals("بیمه ایران", ((MyInsuranceItem) shown.get(6)).getInsureCompanyName());
        assertEquals("در انتظار پرداخت", ((MyInsuranceItem) shown.get(6)).getStateTitle());

        // Its payment's invoice is 10 Rial a toman; once paid, it is not paid again.
        result.pay(info);
        await(() -> shown.size() == 8);
        PaymentResponse payment = (PaymentResponse) shown.get(7);
        assertEquals("34000000", payment.getData().getAmount());
        // Marks the payment paid on the stub by its token, so the next pay is refused.
        assertTrue(stub.server().payments().markPaid(payment.getData().getToken()));
        result.pay(info);
        await(() -> messages.get(messages.size() - 1).equals("already paid"));
        assertEquals("already paid", messages.get(messages.size() - 1));

        // Shifting the id by 100 gives a receipt the stub has not issued, so the submit is refused
        // for the receipt.
        info.setReceiptId(info.getReceiptId() + 100);
        presenter.submitInsurance(info);
        await(() -> messages.get(messages.size() - 1).equals("no such receipt"));
        assertEquals("no such receipt", messages.get(messages.size() - 1));
    }

    @Test
    public void aBodyPriceFollowsItsCoversAndDiscountsAndTheOrderKeepsTheChosenCompany() throws InterruptedException {
        BodyInsuranceInfo info = new BodyInsuranceInfo();
        VehicleBodyPreviewPresenter<VehicleBodyPreviewMvpView> preview = new VehicleBodyPreviewPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        preview.attachView(new VehicleBodyPreviewMvpView() {
            // The lookup lists are ignored; only invoices, receipt ids and messages are recorded.
            public void showCars(ArrayList<CarTypes> cars) { }
            public void showCompanies(ArrayList<InsureCompany> companies) { }
            public void showBanks(ArrayList<BodyBank> banks) { }
            public void showBodyDiscounts(ArrayList<BodyDiscount> discounts) { }
            public void showThirdPartyDiscounts(ArrayList<ThirdPartyDiscount> discounts) { }
            public void showInvoices(ArrayList<BodyInsuranceInvoice> invoices) { shown.add(invoices); }
            public void onInsuranceOrdered(int receiptId) { shown.add(receiptId); }
            public void showMessage(String message) { messages.add(message); }
        });
        info.setCarModel(new CarTypes.CarModel(1, "سمند"));
        info.setCarConstructionYear(new CarConstructionYear(1398, "2019 - 1398"));
        // No car price has been set yet, so the first inquiry is refused.
        preview.inquire(info);
        await(() -> !messages.isEmpty());
        assertEquals("carPriceToman is required", messages.get(0));

        // 2% of the value with the glass and natural disaster covers, less 20% for two body no-claim
        // years and 2% for one third-party year; each next company adds 200,000.
        info.setCarPrice("1000000000");
        info.getMSelectedCovers().put("glassBreakCover", true);
        info.getMSelectedCovers().put("naturalDisasterCover", true);
        info.setMSelectedCarBodyDiscount(new BodyDiscount(3, "دو سال", 24));
        info.setMSelectedThirdPartyDiscount(new ThirdPartyDiscount(2, "یک سال", 12));
        preview.inquire(info);
        await(() -> !shown.isEmpty());
        // Worked: 2% of 1,000,000,000 is 20,000,000; 22% off that leaves 15,600,000, and the
        // second company's 200,000 is added after the discount, which gives 15,800,000 final and
        // 20,200,000 before discount.
        BodyInsuranceInvoice second = info.getBodyInvoice().get(1);
        assertEquals(20_200_000, second.getPriceToman());
        assertEquals(15_800_000, second.getFinalPriceToman());
        info.setSelectedBodyInsuranceInvoice(second);
        // Orders the second invoice; the receipt id is recorded at index 1.
        preview.order(info);
        await(() -> shown.size() == 2);

        VehicleBodyResultPresenter<VehicleBodyResultMvpView> result = new VehicleBodyResultPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        // The loaded receipt lands at index 2.
        result.attachView(receipt -> shown.add(receipt));
        result.loadReceipt(info.getReceiptId());
        await(() -> shown.size() == 3);
        BodyReceiptInfo receipt = (BodyReceiptInfo) shown.get(2);
        // The receipt names the second company and carries its discounted price, so the order kept
        // the chosen invoice and not the first one.
        assertEquals("بیمه آسیا", receipt.getInsuranceCompanyName());
        assertEquals(15_800_000, receipt.getFinalPriceToman());
        assertEquals("در انتظار مدارک", receipt.getStatus());
    }

    @Test
    public void placesLeadFromAProvinceToItsCitiesAndACitysZones() throws InterruptedException {
        InsuranceFormPresenter<InsuranceFormMvpView> presenter = new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(form);
        presenter.loadProvinces();
        await(() -> shown.size() == 1);
        assertEquals(3, ((List<?>) shown.get(0)).size());
        // Cities of province 2; the assertion reads the second city.
        presenter.loadCities(2);
        await(() -> shown.size() == 2);
        assertEquals("کاشان", ((List<City>) shown.get(1)).get(1).getCityName());
        // Zones of city 202; the first zone, id 2021, lists city 202 first.
        presenter.loadDetail(202);
        await(() -> shown.size() == 3);
        InsuranceZone zone = ((List<InsuranceZone>) shown.get(2)).get(0);
        assertEquals(2021, zone.getId());
        assertEquals(202, zone.getCities().get(0).getCityId());
        // City 7 is unknown to the stub, so the presenter shows a message instead of zones.
        presenter.loadDetail(7);
        await(() -> !messages.isEmpty());
        assertEquals("no such city", messages.get(0));
    }

    @Test
    public void aDanaRequestIsRegisteredListedUpdatedAndItsPolicyOpened() throws Exception {
        DanaEntrancePresenter<DanaEntranceMvpView> entrance = new DanaEntrancePresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        entrance.attachView(new DanaEntranceMvpView() {
            public void onRequestCreated(CurrentRequest request) { shown.add(request); }
            public void showMessage(String message) { messages.add(message); }
        });
        // No last name and a three-digit national id; the refusal names the id.
        entrance.createRequest(Map.of("firstName", "Ali", "nationalId", "123"));
        await(() -> !messages.isEmpty());
        assertEquals("nationalId must be 10 digits", messages.get(0));
        // The complete request is shown at index 0, and its identifier is used by every later
        // call.
        entrance.createRequest(Map.of("firstName", "Ali", "lastName", "Rezaei", "nationalId", "0012345678"));
        await(() -> shown.size() == 1);
        String id = ((CurrentRequest) shown.get(0)).getIdentifier();

        DanaDetailPresenter<DanaDetailMvpView> detail = new DanaDetailPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        detail.attachView(new DanaDetailMvpView() {
            public void showRequest(CurrentRequest request) { shown.add(request); }
            public void openPdf(String identifier, String url) { shown.add(url); }
        });
        // Updating only the city still returns the whole request, recorded at index 1.
        detail.updateRequest(id, Map.of("city", "Tabriz"));
        await(() -> shown.size() == 2);
        assertEquals("Tabriz", ((CurrentRequest) shown.get(1)).getAddress().getCity());
        detail.loadPdf(id);
        await(() -> shown.size() == 3);
        // The PDF address is the stub server's base URL plus the dana path and the identifier.
        assertEquals(stub.server().baseUrl() + "dana/" + id + ".pdf", shown.get(2));
        String pdf = fetch((String) shown.get(2));
        // The document must start with the PDF signature and hold both the last name given at
        // creation and the city from the update.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("lastName: Rezaei") && pdf.contains("city: Tabriz"));

        CurrentInsuranceProvider<CurrentInsuranceView> current = new CurrentInsuranceProvider<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        // The list lands at index 3; the first request's full name is its first and last names
        // joined by a space.
        current.attachView(requests -> shown.add(requests));
        current.loadRequests();
        await(() -> shown.size() == 4);
        assertEquals("Ali Rezaei", ((List<CurrentRequest>) shown.get(3)).get(0).getInfo().getFullName());
    }
}

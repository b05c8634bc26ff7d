package app.bills;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bill.inquiry.utility.injection.BillInquiryMvpView;
import app.bill.inquiry.utility.injection.BillInquiryPresenter;
import app.bill.model.BillDetail;
import app.bill.model.UserBillsRequest;
import app.bill.my.bills.injection.BillListMvpView;
import app.bill.my.bills.injection.BillListPresenter;
import app.bills.add.BillPresenterImpl;
import app.bills.add.BillView;
import app.bills.model.SavedBill;
import app.bills.model.SavedBillsResponse;
import app.core.shared.di.component.AppComponentHolder;
import app.model.markup.MarkupResponse;
import app.util.LoginMode;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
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

/** Saving a bill, listing and removing the saved bills, and a gas bill inquiry, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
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

    private final BillListMvpView myBills = new BillListMvpView() {
        public void showSavedBills(ArrayList<SavedBill> data) { shown.add(data); }
        public void prepareLoad() { }
        public void showLoginError() { shown.add("login"); }
        public void showMessage(int resId) { shown.add(resId); }
    };

    private BillPresenterImpl<BillView> addBillPresenter() {
        BillPresenterImpl<BillView> presenter = new BillPresenterImpl<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(new BillView() {
            public void showBillResult(SavedBillsResponse response) { shown.add(response); }
            public void onLoginRequested(boolean comeback) { shown.add("login"); }
        });
        return presenter;
    }

    @Test
    public void aSavedBillIsListedWithItsIdAndRemoved() throws InterruptedException {
        root.dataManager().setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);
        UserBillsRequest request = new UserBillsRequest();
        request.setBillType("gas");
        request.setBillTitle("خانه");
        request.setGasSubscriptionCode("8812345");
        addBillPresenter().addBill(request);
        await(() -> shown.size() == 1);
        assertTrue(((SavedBillsResponse) shown.get(0)).isSuccess());

        BillListPresenter<BillListMvpView> list = new BillListPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        list.attachView(myBills);
        list.loadSavedBills();
        await(() -> shown.size() == 2);
        SavedBill bill = ((List<SavedBill>) shown.get(1)).get(0);
        assertEquals("8812345", bill.getBillIdentifier());
        assertEquals(R.string.saved_bill_gas, bill.getTypeLabelResId());

        list.onRemoveSavedBill(0, bill);
        await(() -> shown.size() == 4);
        assertEquals(R.string.successful_operation_done, shown.get(2));
        assertTrue(((List<?>) shown.get(3)).isEmpty());
    }

    @Test
    public void withoutLoginNothingIsSavedOrListed() throws InterruptedException {
        UserBillsRequest request = new UserBillsRequest();
        request.setBillType("water");
        request.setBillId("1234567");
        addBillPresenter().addBill(request);
        BillListPresenter<BillListMvpView> list = new BillListPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        list.attachView(myBills);
        list.loadSavedBills();
        assertEquals(List.of("login", "login"), shown);
    }

    @Test
    public void gasInquiryShowsTheBillOrSaysNoneWasFound() throws InterruptedException {
        BillInquiryPresenter<BillInquiryMvpView> presenter = new BillInquiryPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        presenter.attachView(new BillInquiryMvpView() {
            public void showInquiryDone() { shown.add("done"); }
            public void showInquiryResult(ArrayList<BillDetail> data) { shown.add(data.size()); }
            public void showGasGuide(ArrayList<MarkupResponse.InsuranceListItem> items) { shown.add("guide"); }
            public void showSavedBills(ArrayList<SavedBill> data, ArrayList<SavedBill> billObjects) { }
            public void showMessage(int resId) { shown.add(resId); }
        });
        presenter.onInquiryClick("8812345", "customerId");
        await(() -> shown.size() == 2);
        assertEquals(List.of(1, "done"), shown);

        presenter.onInquiryClick("no-such", "customerId");
        await(() -> shown.size() == 3);
        assertEquals(R.string.no_bill_found, shown.get(2));
    }
}

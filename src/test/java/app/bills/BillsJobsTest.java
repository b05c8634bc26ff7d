package app.bills;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.bill.model.UserBillsRequest;
import app.bill.my.bills.injection.BillListMvpView;
import app.bill.my.bills.injection.BillListPresenter;
import app.bills.add.BillPresenterImpl;
import app.bills.add.BillView;
import app.bills.model.SavedBill;
import app.bills.model.SavedBillsResponse;
import app.core.shared.di.component.AppComponentHolder;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesFragment;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneFragment;
import app.util.LoginMode;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import ir.mimelin.android.ui.main.view.MainActivity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ir.mimelin.android.ui.evrato.bill.BillActivity;
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity;
import ir.mimelin.android.widget.HSButton;
import ir.mimelin.android.widget.HSEditText;
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.phone.BillPhoneActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity;
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import org.robolectric.Robolectric;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** Saving a bill, the bills screen listing and removing it, and the gas bill inquiry screen, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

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
    public void aSavedBillIsListedOnTheBillsScreenAndRemoved() throws InterruptedException {
        root.dataManager().setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);
        AddBillActivity addBill = Robolectric.buildActivity(AddBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBillActivity.class).putExtra("gas", "8812345")).setup().get();
        List<View> fields = new ArrayList<>();
        collect(addBill.getWindow().getDecorView(), fields);
        ((HSEditText) fields.get(1)).setText("خانه");
        fields.get(2).performClick();
        await(addBill::isFinishing);

        BillActivity bills = Robolectric.buildActivity(BillActivity.class, fromMain("قبض‌های من", BillActivity.class)).setup().get();
        List<View> tiles = new ArrayList<>();
        bills.findViewById(R.id.bills_hub).findViewsWithText((ArrayList<View>) (List<?>) tiles, "آب، برق و گاز", View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performClick();
        Intent utility = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillUtilityActivity.class.getName(), utility.getComponent().getClassName());
        assertEquals("0", utility.getStringExtra("page"));
        RecyclerView list = bills.findViewById(R.id.bills_my_bills);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        BillMyBillsFragment.BillItemView row = (BillMyBillsFragment.BillItemView) list.getChildAt(1);
        assertTrue(text(row).contains("8812345"));

        ((ViewGroup) row).getChildAt(1).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(root.dataManager().getUserBills().blockingGet().getData().getBills().isEmpty());
    }

    /** The main screen's showcase element with this title opens this screen; its intent. */
    private static Intent fromMain(String title, Class<?> screen) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout elements = main.findViewById(R.id.main_elements);
        await(() -> elements.getChildCount() > 1);
        for (int i = 0; i < elements.getChildCount(); i++) {
            View element = elements.getChildAt(i);
            if (element instanceof Button && title.equals(((Button) element).getText().toString())) element.performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The form's fields in order: the two HSEditTexts, then the HSButton. */
    private static void collect(View view, List<View> fields) {
        if (view instanceof HSEditText || view instanceof HSButton) fields.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    private static String text(ViewGroup row) {
        return ((TextView) row.getChildAt(0)).getText().toString();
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
        BillUtilityActivity utility = Robolectric.buildActivity(BillUtilityActivity.class, fromMain("استعلام قبض گاز", BillUtilityActivity.class)).setup().get();
        EditText billId = utility.findViewById(R.id.bills_inquiry_id);
        TextView result = utility.findViewById(R.id.bills_inquiry_result);
        billId.setText("8812345");
        utility.findViewById(R.id.bills_inquiry_button).performClick();
        await(() -> result.getText().length() > 0);
        assertEquals(utility.getString(R.string.bills_found, 1), result.getText().toString());

        billId.setText("no-such");
        utility.findViewById(R.id.bills_inquiry_button).performClick();
        await(() -> result.getText().toString().equals(utility.getString(R.string.no_bill_found)));
    }

    @Test
    public void aTopUpGoesToTheServerForItsInvoice() throws InterruptedException {
        MobileNetAndChargeActivity topUp = Robolectric.buildActivity(MobileNetAndChargeActivity.class,
                fromMain("خرید شارژ", MobileNetAndChargeActivity.class)).setup().get();
        TextView status = topUp.findViewById(R.id.bills_topup_status);
        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("021 8812 3456");
        ((EditText) topUp.findViewById(R.id.bills_topup_amount)).setText("50000");
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        assertEquals(topUp.getString(R.string.the_mobile_number_you_entered_is_not_valid), status.getText().toString());

        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("+989351234567");
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        await(() -> topUp.getPaymentResult() != null);
        assertEquals(List.of("irancell 50000 +989351234567"), stub.server().topUps());
    }

    @Test
    public void inquiryScreensInjectTheirPages() {
        assertNotNull(((FinesFragment) fragment(BillFinesActivity.class)).presenter);
        assertNotNull(((PhoneFragment) fragment(BillPhoneActivity.class)).presenter);
    }

    private static Fragment fragment(Class<? extends FragmentActivity> screen) {
        return Robolectric.buildActivity(screen).setup().get().getSupportFragmentManager().getFragments().get(0);
    }
}

/*
 * Robolectric tests that drive the bill screens, their presenters and the top-up screen against
 * one stub server shared by the class. Each test builds the app's component from the Robolectric
 * application and sets credentials on its data manager first, since which saved bills the server
 * lists depends on the signed-in user. Screens are reached as a user would: the main screen's
 * element by its title, then taps on views found by their text, with lists laid out by hand so
 * their rows exist to be read. Waits go through await, and replies posted to the main looper run
 * when it is idled.
 */
package app.bills;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.bill.model.UserBillsRequest;
import app.bill.my.bills.injection.BillListMvpView;
import app.bill.my.bills.injection.BillListPresenter;
import app.bills.model.SavedBill;
import app.bill.inquiry.utility.injection.BillInquiryMvpView;
import app.bill.inquiry.utility.injection.BillInquiryPresenter;
import app.bill.inquiry.utility.members.UtilityPresenterImpl;
import app.bill.inquiry.utility.members.UtilityView;
import app.bill.inquiry.utility.switchmap.UtilityFeePresenterImpl;
import app.bill.inquiry.utility.switchmap.UtilityFeeView;
import app.bill.model.BillDetail;
import app.bills.type.InquiryAdapter;
import app.model.markup.MarkupResponse;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesFragment;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenterImpl;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesView;
import java.util.Collections;
import app.core.shared.di.component.AppComponentHolder;
import app.util.LoginMode;
import android.app.Activity;
import android.app.Dialog;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import ir.mimelin.android.ui.main.view.MainActivity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ir.mimelin.android.ui.base.view.BaseActivity;
import ir.mimelin.android.ui.evrato.bill.BillActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity;
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity;
import ir.mimelin.android.widget.HSButton;
import ir.mimelin.android.widget.HSEditText;
import ir.mimelin.android.widget.InputSelectable;
import ir.mimelin.android.ui.dialog.LoginDialog;
import org.robolectric.shadows.ShadowDialog;
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity;
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

/** The bills screen (my bills, the hub's tiles and the inquiry pages they open) and the top-up, through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
    /**
     * A class rule wraps the whole class, so every test here talks to the same server instance.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * JUnit creates a new instance per test, so each test gets its own component and data manager.
     */
    private final AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
    /**
     * Records in order what myBills is asked to show; the signed-out test compares it with a
     * one-item list.
     */
    private final List<Object> shown = new ArrayList<>();

    /**
     * A view for the my-bills presenter that records the bills list, the string login for a login
     * error and message ids.
     */
    private final BillListMvpView myBills = new BillListMvpView() {
        public void showSavedBills(ArrayList<SavedBill> data) { shown.add(data); }
        public void prepareLoad() { }
        public void showLoginError() { shown.add("login"); }
        public void showMessage(int resId) { shown.add(resId); }
    };

    @Test
    public void aSavedBillIsListedOnMyBillsOpensItsInquiryAndIsRemoved() throws InterruptedException {
        // Signing in first makes the saved bill this user's, which the final check on the server's
        // list relies on.
        root.dataManager().setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "bills-user", "", "Bearer");
        ActivityController<BillActivity> screen = Robolectric.buildActivity(BillActivity.class, fromMain("قبض‌های من", BillActivity.class)).setup();
        BillActivity bills = screen.get();
        bills.findViewById(R.id.bills_add).performClick();
        // The add button starts AddBillActivity; its intent is taken here and the screen is built
        // from it by hand.
        Intent add = shadowOf(bills).getNextStartedActivity();
        AddBillActivity addBill = Robolectric.buildActivity(AddBillActivity.class, add).setup().get();
        List<View> fields = new ArrayList<>();
        collect(addBill.getWindow().getDecorView(), fields);
        // Field 0 is the bill type picker; tapping it opens a dialog whose option is picked by its
        // text.
        fields.get(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "شماره اشتراک گاز");
        ((HSEditText) fields.get(1)).setText("8812345");
        ((HSEditText) fields.get(2)).setText("خانه");
        // Field 3 saves; the await idles the looper 100 ms at a time until the form finishes
        // itself.
        fields.get(3).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return addBill.isFinishing();
        });
        // Pausing and resuming lets the bills screen reload the list, which the wait below expects
        // to reach three items.
        screen.pause().resume();

        RecyclerView list = bills.findViewById(R.id.bills_my_bills);
        await(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView only creates child views when laid out; 1000 by 1000 pixels gives room
        // for all three items.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The saved bill sits at position 1 of the three items.
        BillMyBillsFragment.BillItemView row = (BillMyBillsFragment.BillItemView) list.getChildAt(1);
        assertTrue(text(row).contains("8812345"));
        row.performClick();
        Intent inquiry = shadowOf(bills).getNextStartedActivity();
        // Opening the saved gas bill passes page 0 to the utility inquiry.
        assertEquals("0", inquiry.getStringExtra("page"));
        BillUtilityActivity gas = Robolectric.buildActivity(BillUtilityActivity.class, inquiry).setup().get();
        TextView found = gas.findViewById(R.id.bills_inquiry_result);
        await(() -> found.getText().length() > 0);
        // The inquiry runs by itself when the page opens and reports one bill found.
        assertEquals(gas.getString(R.string.bills_found, 1), found.getText().toString());

        ((ViewGroup) row).getChildAt(1).performClick();
        // The row's second child removes the bill; the list drops to two items and a success
        // message shows.
        await(() -> list.getAdapter().getItemCount() == 2);
        await(() -> text((ViewGroup) bills.getWindow().getDecorView()).contains(bills.getString(R.string.successful_operation_done)));
        // The server's list for this user is empty, so the removal reached it and not just the
        // screen.
        assertTrue(root.dataManager().getUserBills().blockingGet().getData().getBills().isEmpty());
    }

    @Test
    public void eachHubTileOpensAPageThatListsTheBillsFound() throws Exception {
        BillActivity bills = Robolectric.buildActivity(BillActivity.class, fromMain("قبض‌های من", BillActivity.class)).setup().get();
        // This tile opens no page; the screen only shows a notice text.
        tap(bills.findViewById(R.id.bills_hub), "خلافی‌های سررسید");
        assertNull(shadowOf(bills).getNextStartedActivity());
        await(() -> text((ViewGroup) bills.getWindow().getDecorView()).contains("به زودی"));
        // tile, the id typed, the rows found and a part of the first row's text
        String[][] tiles = {
                {"تلفن همراه", "09121234567", "2", "دوره 2"},
                {"تلفن ثابت", "02188123456", "2", "دوره 2"},
                {"آب، برق و گاز", "8812345", "1", "881234530"},
                {"خط تجاری", "09351234567", "2", "دوره 2"},
                {"خط شخصی", "02188123456", "2", "دوره 2"},
                {"فهرست خلافی‌ها", "1234567891", "2", "تخلف 2"}};
        // For each tile: tap it, build the page it starts, type the id and wait until a row shows
        // the expected text, then check the row count.
        for (String[] tile : tiles) {
            tap(bills.findViewById(R.id.bills_hub), tile[0]);
            Intent next = shadowOf(bills).getNextStartedActivity();
            // The page class is read from the started intent and loaded with the test's class
            // loader, so one loop serves every tile.
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName(), true, getClass().getClassLoader()), next).setup().get();
            EditText id = page.findViewById(R.id.bills_inquiry_id);
            // Each assertion is labelled with the tile's title, so a failure names the tile.
            assertTrue(tile[0], id.getHint().length() > 0);
            id.setText(tile[1]);
            page.findViewById(R.id.bills_inquiry_button).performClick();
            RecyclerView found = page.findViewById(R.id.bills_inquiry_list);
            await(() -> shows(found, tile[3]));
            // Expected counts are stored as strings in the table and parsed here.
            assertEquals(tile[0], Integer.parseInt(tile[2]), found.getAdapter().getItemCount());
            assertTrue(tile[0], shows(found, tile[3]));
        }
    }

    /** The main screen's showcase element with this title opens this screen; its intent. */
    private static Intent fromMain(String title, Class<?> screen) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout elements = main.findViewById(R.id.main_elements);
        // The main screen's elements arrive after setup, so it waits for more than one child
        // before searching.
        await(() -> elements.getChildCount() > 1);
        for (int i = 0; i < elements.getChildCount(); i++) {
            View element = elements.getChildAt(i);
            // Every button whose text equals the title is clicked; the first started intent is the
            // one returned.
            if (element instanceof Button && title.equals(((Button) element).getText().toString())) element.performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails the test at once if the title led to another screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The form's fields in order: the bill type, the two HSEditTexts, then the HSButton. */
    private static void collect(View view, List<View> fields) {
        // Depth-first in layout order; a matching view is added without searching inside it, so
        // the order of fields follows the form's layout.
        if (view instanceof InputSelectable || view instanceof HSEditText || view instanceof HSButton) fields.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    /** The texts a row shows. */
    private static String text(ViewGroup row) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Button extends TextView, so button labels are excluded explicitly; every text gets
            // its own line, so a label and its value in two views read as label, newline, value.
            if (child instanceof TextView && !(child instanceof Button)) texts.append(((TextView) child).getText()).append('\n');
            else if (child instanceof ViewGroup) texts.append(text((ViewGroup) child));
        }
        return texts.toString();
    }

    /** Lays the list out; whether one of its rows shows this text. */
    private static boolean shows(RecyclerView list, String part) {
        // Laying out creates the rows; only rows placed within the 1000-pixel height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) if (text((ViewGroup) list.getChildAt(i)).contains(part)) return true;
        return false;
    }

    /** Taps the view that shows this text. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, in tree order; the first
        // match is tapped, and no match throws IndexOutOfBoundsException.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void savingWithoutLoginAsksForItAndEachUserListsOnlyTheirBills() throws InterruptedException {
        // The form opens prefilled from a water extra, with no one signed in.
        AddBillActivity addBill = Robolectric.buildActivity(AddBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBillActivity.class).putExtra("water", "123456718")).setup().get();
        List<View> fields = new ArrayList<>();
        collect(addBill.getWindow().getDecorView(), fields);
        ((HSEditText) fields.get(2)).setText("خانه");
        // Saving while signed out shows the login dialog instead of saving.
        fields.get(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        BillListPresenter<BillListMvpView> list = new BillListPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        list.attachView(myBills);
        list.loadSavedBills();
        // Exactly one entry: the login error, with no bills list shown before or after it.
        assertEquals(List.of("login"), shown);

        UserBillsRequest request = new UserBillsRequest();
        request.setBillType("water");
        request.setBillId("123456718");
        root.dataManager().setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "first-user", "", "Bearer");
        // Saving through the data manager directly returns this user's list with the new bill in
        // it.
        assertEquals(1, root.dataManager().requestUserBills(request).blockingGet().getData().getBills().size());
        root.dataManager().setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "second-user", "", "Bearer");
        // The second user sees none of the first user's bills, and an empty access token lists
        // nothing either.
        assertTrue(root.dataManager().getUserBills().blockingGet().getData().getBills().isEmpty());
        root.dataManager().setAccessToken("");
        assertTrue(root.dataManager().getUserBills().blockingGet().getData().getBills().isEmpty());
    }

    @Test
    public void utilityInquiryFindsGasWaterAndElectricityBillsBesideTheGuideAndSavedGasBills() throws InterruptedException {
        UserBillsRequest saved = new UserBillsRequest();
        saved.setBillType("gas");
        saved.setGasSubscriptionCode("8812345");
        root.dataManager().setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "gas-user", "", "Bearer");
        // Saves a gas bill for this user before the screen opens, so the screen lists it among the
        // saved bills.
        root.dataManager().requestUserBills(saved).blockingGet();
        BillUtilityActivity utility = Robolectric.buildActivity(BillUtilityActivity.class, fromMain("استعلام قبض گاز", BillUtilityActivity.class)).setup().get();
        RecyclerView savedBills = utility.findViewById(R.id.bills_saved_bills);
        RecyclerView guide = utility.findViewById(R.id.bills_gas_guide);
        // The counts are read only after both lists have adapters.
        await(() -> savedBills.getAdapter() != null && guide.getAdapter() != null);
        assertEquals(1, savedBills.getAdapter().getItemCount());
        assertEquals(2, guide.getAdapter().getItemCount());

        // type, id, the first row's text
        String[][] bills = {{"گاز", "8812345", "881234530"}, {"آب", "123456718", "123456718"}, {"برق", "123456726", "123456726"}};
        RecyclerView found = utility.findViewById(R.id.bills_inquiry_list);
        // For each tab: select it by its text, type the id, inquire and wait for a row with the
        // expected text.
        for (String[] bill : bills) {
            tap(utility.getWindow().getDecorView(), bill[0]);
            ((EditText) utility.findViewById(R.id.bills_inquiry_id)).setText(bill[1]);
            utility.findViewById(R.id.bills_inquiry_button).performClick();
            await(() -> shows(found, bill[2]));
            // The check after this needs the label and its value in two TextViews, since text()
            // ends each with a newline.
            assertTrue(bill[0], shows(found, bill[2]));
            // the lines the bill details
            assertTrue(bill[0], shows(found, "دوره\n1"));
        }
        // A gas bill by its bill id, as the gas page's type view picks.
        tap(utility.getWindow().getDecorView(), "گاز");
        // Switches the gas page from the subscription code to the bill id, so the next id is read
        // as a bill id.
        utility.findViewById(R.id.bills_gas_type).performClick();
        ((EditText) utility.findViewById(R.id.bills_inquiry_id)).setText("881234530");
        utility.findViewById(R.id.bills_inquiry_button).performClick();
        await(() -> shows(found, "881234530"));
        // the bill of subscription 8812345, not one of subscription 881234530
        assertFalse(shows(found, "8812345303"));
    }

    @Test
    public void aBillFoundLeftUnpaidIsRepeatedPaidWithCreditAndItsResultOffersToSaveIt() throws InterruptedException {
        // The controller is kept so the screen can be paused and resumed, as when the user comes
        // back from the bank.
        ActivityController<BillUtilityActivity> screen = Robolectric.buildActivity(BillUtilityActivity.class, fromMain("استعلام قبض گاز", BillUtilityActivity.class)).setup();
        BillUtilityActivity gas = screen.get();
        ((EditText) gas.findViewById(R.id.bills_inquiry_id)).setText("8812347");
        gas.findViewById(R.id.bills_inquiry_button).performClick();
        RecyclerView found = gas.findViewById(R.id.bills_inquiry_list);
        await(() -> shows(found, "88123473"));
        // The buy button is searched for inside the first row only, so another row's button can't
        // be tapped.
        tap(found.getChildAt(0), gas.getString(R.string.bills_buy));

        Dialog invoice = shown(PurchaseDetailBottomSheet.class);
        assertTrue(text((ViewGroup) invoice.getWindow().getDecorView()).contains("2000"));
        // Left unpaid at the bank, its result repeats the bill for a new invoice.
        tap(invoice.getWindow().getDecorView(), gas.getString(R.string.pay_online));
        // Resuming after paying online makes the screen check the payment; the unpaid result shows
        // a message with a repeat button.
        screen.pause().resume();
        tap(shown(MessageDialog.class).getWindow().getDecorView(), gas.getString(R.string.repeat));
        Dialog again = shown(PurchaseDetailBottomSheet.class);
        // Repeating builds a new invoice sheet rather than showing the old one again.
        assertTrue(again != invoice);
        tap(again.getWindow().getDecorView(), gas.getString(R.string.pay_with_credit));
        Dialog result = shown(MessageDialog.class);
        assertTrue(text((ViewGroup) result.getWindow().getDecorView()).contains("پرداخت شده از کیف پول"));
        // The result offers saving the bill; saving opens AddBillActivity with the bill type and
        // id as extras.
        tap(result.getWindow().getDecorView(), gas.getString(R.string.save_bill));
        Intent save = shadowOf(gas).getNextStartedActivity();
        assertEquals(AddBillActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("gas", save.getStringExtra("type"));
        // saved under the subscription code it was found by, not its bill id
        assertEquals("8812347", save.getStringExtra("billId"));
    }

    @Test
    public void aPaidPhoneBillOrFineIsSavedFromItsResultUnderTheNumberOrBarcodeItIsFoundBy() throws Exception {
        // Signed in, so the saves at the end of each round go to this user's list.
        root.dataManager().setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, "phone-user", "", "Bearer");
        Intent[] pages = {new Intent(RuntimeEnvironment.getApplication(), BillUtilityActivity.class).putExtra("page", "2"),
                new Intent(RuntimeEnvironment.getApplication(), BillFinesActivity.class)};
        // the id, a part of the first row's text, a text of its invoice (the operator's name)
        String[][] bills = {{"09121234567", "دوره 1", "همراه اول"}, {"1234567891", "تخلف 1", "پرداخت قبض 5678911"}};
        // One round per page: the utility page opened at page 2 and the fines page, each inquired,
        // paid online, marked paid and saved.
        for (int i = 0; i < pages.length; i++) {
            String[] bill = bills[i];
            ActivityController<? extends BaseActivity> screen = Robolectric.buildActivity(
                    (Class<? extends BaseActivity>) Class.forName(pages[i].getComponent().getClassName()), pages[i]).setup();
            BaseActivity page = screen.get();
            ((EditText) page.findViewById(R.id.bills_inquiry_id)).setText(bill[0]);
            page.findViewById(R.id.bills_inquiry_button).performClick();
            RecyclerView found = page.findViewById(R.id.bills_inquiry_list);
            await(() -> shows(found, bill[1]));
            // The field changed with no new inquiry: the payment carries the id the list was found by.
            ((EditText) page.findViewById(R.id.bills_inquiry_id)).setText("8889990002");
            tap(found.getChildAt(0), page.getString(R.string.bills_buy));
            Dialog invoice = shown(PurchaseDetailBottomSheet.class);
            assertTrue(bill[2], text((ViewGroup) invoice.getWindow().getDecorView()).contains(bill[2]));
            // The wallet's credit doesn't cover the bill, so the invoice offers no paying with it.
            assertFalse(page.getPaymentResult().getPaymentInfo().getCanPayWithCredit());
            ArrayList<View> credit = new ArrayList<>();
            invoice.getWindow().getDecorView().findViewsWithText(credit, page.getString(R.string.pay_with_credit), View.FIND_VIEWS_WITH_TEXT);
            assertTrue(credit.isEmpty());
            tap(invoice.getWindow().getDecorView(), page.getString(R.string.pay_online));
            // The payment is marked paid on the stub server by the token from the reply, so the
            // check on resume finds it paid.
            assertTrue(stub.server().payments().markPaid(page.getPaymentResult().getData().getToken()));
            screen.pause().resume();
            // Drops the activity that paying online started, so the next read below gets the save
            // screen's intent.
            shadowOf(page).getNextStartedActivity();
            tap(shown(MessageDialog.class).getWindow().getDecorView(), page.getString(R.string.save_bill));

            AddBillActivity addBill = Robolectric.buildActivity(AddBillActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            List<View> fields = new ArrayList<>();
            collect(addBill.getWindow().getDecorView(), fields);
            // The form is prefilled with the id the list was found by, not the id typed
            // afterwards.
            assertEquals(bill[0], ((HSEditText) fields.get(1)).getText());
            ((HSEditText) fields.get(2)).setText("قبض");
            fields.get(3).performClick();
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return addBill.isFinishing();
            });
            // One bill is saved per round for the same user, so index i is the bill of round i.
            assertEquals(bill[0], root.dataManager().getUserBills().blockingGet().getData().getBills().get(i).getBillIdentifier());
        }
    }

    @Test
    public void anEmptyIdShowsTheFieldsErrorAndAsksTheServerNothing() {
        BillFinesActivity page = Robolectric.buildActivity(BillFinesActivity.class).setup().get();
        page.findViewById(R.id.bills_inquiry_button).performClick();
        assertEquals(page.getString(R.string.nationalCodeError), ((EditText) page.findViewById(R.id.bills_inquiry_id)).getError().toString());
        FinesFragment fines = (FinesFragment) page.getSupportFragmentManager().getFragments().get(0);
        // No subscription was added to the presenter's disposables, so no request was made.
        assertEquals(0, ((FinesPresenterImpl<?>) fines.getPresenter()).getCompositeDisposable().size());
    }

    /** Waits for a dialog of this type to show. */
    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        // Both checks are needed: the latest dialog may be of the wanted type yet an earlier,
        // already dismissed one.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void idsOfAnotherFormFindNoBill() throws InterruptedException {
        Answers page = new Answers();
        // Four presenters share one view, which records what each shows.
        BillInquiryPresenter<Answers> utility = new BillInquiryPresenter<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        UtilityPresenterImpl<Answers> landline = new UtilityPresenterImpl<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        UtilityFeePresenterImpl<Answers> mobile = new UtilityFeePresenterImpl<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        FinesPresenterImpl<Answers> fines = new FinesPresenterImpl<>(root.dataManager(), root.schedulerProvider(), new CompositeDisposable());
        utility.attachView(page);
        landline.attachView(page);
        mobile.attachView(page);
        fines.attachView(page);
        utility.onInquiryClick("88-12345", "customerId");
        utility.onWaterInquiry("123456726"); // an electricity bill id
        utility.onElectricityInquiry("123456727"); // a wrong check digit
        landline.onInquiryClick("0218812345"); // a digit short
        mobile.onInquiryClick("02188123456"); // a landline: no operator's bills
        fines.onInquiryClick("12345ABC");
        // Found results are recorded as their counts, so any call that found bills would put a
        // count where the message id is expected.
        await(() -> page.shown.size() == 6);
        assertEquals(Collections.nCopies(6, R.string.no_bill_found), page.shown);
    }

    /** What the inquiry pages' presenters show. */
    private static class Answers implements BillInquiryMvpView, UtilityView, UtilityFeeView, FinesView {
        final List<Object> shown = new ArrayList<>();
        public void showInquiryItems(List<? extends InquiryAdapter.InquiryItem> items) { shown.add(items.size()); }
        public void showMessageById(int resId) { shown.add(resId); }
        public void showInquiryDone() { }
        public void showInquiryResult(ArrayList<BillDetail> data) { shown.add(data.size()); }
        public void showGasGuide(ArrayList<MarkupResponse.InsuranceListItem> items) { }
        public void showSavedBills(ArrayList<SavedBill> data, ArrayList<SavedBill> billObjects) { }
    }

    @Test
    public void aTopUpGoesToTheServerForItsInvoice() throws InterruptedException {
        MobileNetAndChargeActivity topUp = Robolectric.buildActivity(MobileNetAndChargeActivity.class,
                fromMain("خرید شارژ", MobileNetAndChargeActivity.class)).setup().get();
        TextView status = topUp.findViewById(R.id.bills_topup_status);
        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("021 8812 3456");
        ((EditText) topUp.findViewById(R.id.bills_topup_amount)).setText("50000");
        // A landline number is refused on the screen with the invalid-number status, before any
        // request.
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        assertEquals(topUp.getString(R.string.the_mobile_number_you_entered_is_not_valid), status.getText().toString());

        // Typed in Persian digits with spaces, the number is sent and saved in English digits with none.
        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("+۹۸ ۹۳۵ ۱۲۳ ۴۵۶۷");
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        // Waits until the payment reply sets the screen's payment result.
        await(() -> topUp.getPaymentResult() != null);
        // Only one top-up reached the server, so the refused landline attempt was never sent.
        assertEquals(List.of("irancell 50000 +989351234567"), stub.server().topUps());
        // The number used lately is saved first in the user session's list.
        assertEquals("+989351234567", root.dataManager().getUserSession().getRecentlyUsedNumbers().get(0).getPhoneNumber());
        // The status is cleared after a good number.
        assertEquals("", status.getText().toString());
    }
}

package ir.mimelin.android.ui.evrato.insurance.vehicle;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents.VehicleBodyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview.VehicleBodyPreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehiclePartyDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehiclePartyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history.VehiclePartyHistoryFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePartyPreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehiclePartyResultFragment;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServerRule;

/** The vehicle insurance wizard as the hub opens it: a third-party and a body policy from the car to its receipt and payment. */
@RunWith(RobolectricTestRunner.class)
public class VehicleWizardTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static Fragment page(VehicleActivity a) {
        return a.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The views of one type under a view, in order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static <T extends View> List<T> all(VehicleActivity a, Class<T> type) {
        return page(a) == null || page(a).getView() == null ? new ArrayList<>() : all(page(a).getView(), type);
    }

    /** The page's plain buttons (its check boxes left out). */
    private static List<Button> buttons(VehicleActivity a) {
        List<Button> buttons = all(a, Button.class);
        buttons.removeIf(b -> b instanceof CompoundButton);
        return buttons;
    }

    private static Button last(VehicleActivity a) {
        List<Button> buttons = buttons(a);
        return buttons.get(buttons.size() - 1);
    }

    private static String title(VehicleActivity a) {
        return a.mView.getMToolbar().getTitle().toString();
    }

    private static String message(Activity a) {
        TextView message = a.findViewById(R.id.customMessage);
        return message == null ? "" : message.getText().toString();
    }

    /** Opens the hub's entry and the wizard it starts. */
    private static ActivityController<VehicleActivity> fromHub(int entry) {
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        all(hub.getSupportFragmentManager().findFragmentById(R.id.container).getView(), Button.class).get(entry).performClick();
        return Robolectric.buildActivity(VehicleActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
    }

    /** The texts a view shows, each on its line. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        for (TextView text : all(view, TextView.class)) texts.append(text.getText()).append('\n');
        return texts.toString();
    }

    /** Taps the page's last button, then the invoice's online payment; the sheet's texts. */
    private static String payOnline(VehicleActivity a) throws InterruptedException {
        last(a).performClick();
        return payOnSheet(a);
    }

    /** Taps the invoice sheet's online payment once it shows; the sheet's texts. */
    private static String payOnSheet(Activity a) throws InterruptedException {
        View sheet = shown(PurchaseDetailBottomSheet.class).getWindow().getDecorView();
        String shown = texts(sheet);
        ArrayList<View> pay = new ArrayList<>();
        sheet.findViewsWithText(pay, a.getString(R.string.pay_online), View.FIND_VIEWS_WITH_TEXT);
        pay.get(0).performClick();
        return shown;
    }

    /** Picks a picture for each document button of the recipient page and waits for its upload. */
    private static void uploadDocuments(VehicleActivity a, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Uri picture = Uri.parse("content://media/external/images/" + i);
            shadowOf(a.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            Button document = buttons(a).get(i);
            document.performClick();
            Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
            await(() -> document.getText().toString().endsWith("✓"));
        }
    }

    private static void fill(VehicleActivity a, String name, String mobile, String address) {
        List<EditText> fields = all(a, EditText.class);
        fields.get(0).setText(name);
        fields.get(1).setText(mobile);
        fields.get(2).setText(address);
    }

    @Test
    public void aThirdPartyPolicyIsOrderedFromTheHubWithItsHistoryAndDocuments() throws Exception {
        // The hub's first entry, third-party insurance, opens the wizard on the car's page.
        ActivityController<VehicleActivity> screen = fromHub(0);
        VehicleActivity a = screen.get();
        await(() -> page(a) instanceof VehiclePartyDetailFragment && all(a, Spinner.class).get(2).getCount() == 3
                && all(a, Spinner.class).get(0).getCount() > 0);
        assertEquals("مشخصات خودرو", title(a));
        last(a).performClick();

        await(() -> page(a) instanceof VehiclePartyHistoryFragment && all(a, Spinner.class).get(5).getCount() == 3);
        assertEquals("بیمه شخص ثالث", title(a));
        // The former policy's dates (Gregorian 2023-01-01 and 2024-01-01), then the second cover.
        int[][] days = {{2023, 0, 1}, {2024, 0, 1}};
        for (int i = 0; i < 2; i++) {
            buttons(a).get(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(days[i][0], days[i][1], days[i][2]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1401-10-11", buttons(a).get(0).getText().toString());
        Spinner covers = all(a, Spinner.class).get(5);
        covers.getOnItemSelectedListener().onItemSelected(covers, null, 1, 1);
        last(a).performClick();

        // One price a company at the chosen cover: a five-year-old car, 3,250,000, and 400,000 for the cover.
        await(() -> page(a) instanceof VehiclePartyPreviewFragment && buttons(a).size() == 3);
        assertEquals("انتخاب بیمه‌گر", title(a));
        assertEquals("بیمه ایران - ۳۶۵۰۰۰۰ تومان", buttons(a).get(0).getText().toString());
        buttons(a).get(0).performClick();

        // The recipient page: the province's first city's zones, and Tehran's districts.
        await(() -> page(a) instanceof VehiclePartyDocumentFragment && all(a, Spinner.class).get(2).getCount() == 2
                && all(a, Spinner.class).get(3).getCount() == 22);
        assertEquals("اطلاعات تکمیلی", title(a));
        fill(a, "Ali", "", "خیابان آزادی");
        last(a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("نام، شماره موبایل، نشانی و شهر را درست وارد کنید", message(a));
        assertTrue(page(a) instanceof VehiclePartyDocumentFragment);
        uploadDocuments(a, 3);
        fill(a, "Ali", "09121234567", "خیابان آزادی");
        last(a).performClick();

        await(() -> page(a) instanceof VehiclePartyResultFragment);
        assertEquals("بیمه شخص ثالث", title(a));
        assertTrue(all(a, TextView.class).get(0).getText().toString().matches(".*[۰-۹]+"));

        // Paid at the gateway from the invoice, which names the insurer and the driver and offers no
        // credit that doesn't cover it, the policy is listed as paid.
        String invoice = payOnline(a);
        assertTrue(invoice, invoice.contains("بیمه ایران") && invoice.contains("Ali") && !invoice.contains(a.getString(R.string.pay_with_credit)));
        String token = a.getPaymentResult().getData().getToken();
        assertEquals(stub.server().baseUrl() + "pay/gateway/" + token, shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(stub.server().payments().markPaid(token));
        screen.pause().resume();
        // The result on return says paid, with its amount and count.
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        String result = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(result, result.contains(a.getString(R.string.status_success) + "\n") && result.contains("36500000\n") && !result.contains("null"));
        MyInsurancesActivity mine = Robolectric.buildActivity(MyInsurancesActivity.class).setup().get();
        await(() -> texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - پرداخت شده"));
        assertTrue(texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - پرداخت شده"));

        // Back from the result goes through the pages, each under the title it had on the way there.
        a.onBackPressed();
        await(() -> page(a) instanceof VehiclePartyDocumentFragment);
        assertFalse(a.isFinishing());
        assertEquals("اطلاعات تکمیلی", title(a));
        a.onBackPressed();
        await(() -> page(a) instanceof VehiclePartyPreviewFragment);
        assertEquals("انتخاب بیمه‌گر", title(a));
        a.onBackPressed();
        await(() -> page(a) instanceof VehiclePartyHistoryFragment);
        assertEquals("بیمه شخص ثالث", title(a));
        a.onBackPressed();
        await(() -> page(a) instanceof VehiclePartyDetailFragment);
        assertEquals("مشخصات خودرو", title(a));
        // Back on the first page, the toolbar's icon opens "my insurances" again.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout bar = a.getMView().getMToolbarParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals(MyInsurancesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBodyPolicyIsPricedOrderedAndItsRecipientRegisteredOnceItsDocumentsAreIn() throws Exception {
        // The hub's second entry, body insurance, opens the wizard on the body's prices.
        VehicleActivity a = fromHub(1).get();
        await(() -> page(a) instanceof VehicleBodyPreviewFragment && all(a, Spinner.class).get(0).getCount() > 0
                && all(a, Spinner.class).get(5).getCount() == 2 && all(a, Spinner.class).get(4).getCount() == 3);
        assertEquals("بیمه بدنه", title(a));
        all(a, EditText.class).get(0).setText("1000000000");
        all(a, CheckBox.class).get(0).setChecked(true);
        last(a).performClick();

        // 1.7% of the value with the glass cover, less 5% for the bank.
        await(() -> buttons(a).size() == 4);
        assertEquals("بیمه ایران - ۱۶۱۵۰۰۰۰ تومان", buttons(a).get(1).getText().toString());
        buttons(a).get(1).performClick();

        await(() -> page(a) instanceof VehicleBodyDocumentFragment && all(a, Spinner.class).get(2).getCount() == 2);
        fill(a, "Sara", "09121234567", "خیابان انقلاب");
        last(a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("تصویر همه مدارک را بارگذاری کنید", message(a));
        uploadDocuments(a, 4);
        last(a).performClick();

        await(() -> page(a) instanceof VehicleBodyResultFragment && all(a, TextView.class).get(0).getText().toString().contains("تومان"));
        String receipt = all(a, TextView.class).get(0).getText().toString();
        assertTrue(receipt, receipt.contains("بیمه ایران - ۱۶۱۵۰۰۰۰ تومان") && receipt.endsWith("در انتظار پرداخت"));
        // The body invoice names the insurer and the recipient.
        String invoice = payOnline(a);
        assertTrue(invoice, invoice.contains("بیمه ایران") && invoice.contains("Sara"));
        // The recipient page has no title of its own on the way back, so back leaves the wizard.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Left unpaid, the policy's row on "my insurances" opens its invoice, which names its kind, and
        // it is paid from there; the row then reads paid.
        ActivityController<MyInsurancesActivity> screen = Robolectric.buildActivity(MyInsurancesActivity.class).setup();
        MyInsurancesActivity mine = screen.get();
        await(() -> texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - در انتظار پرداخت"));
        all(mine.findViewById(android.R.id.content), TextView.class).stream()
                .filter(t -> t.getText().toString().equals("بیمه ایران - در انتظار پرداخت")).findFirst().get().performClick();
        assertTrue(payOnSheet(mine).contains("بیمه بدنه - بیمه ایران\n"));
        assertTrue(stub.server().payments().markPaid(mine.getPaymentResult().getData().getToken()));
        screen.pause().resume();
        assertTrue(texts(shown(MessageDialog.class).getWindow().getDecorView()).contains(a.getString(R.string.status_success) + "\n"));
        await(() -> !texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - در انتظار پرداخت"));
        assertTrue(texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - پرداخت شده"));
        assertFalse(texts(mine.findViewById(android.R.id.content)).contains("بیمه ایران - در انتظار پرداخت"));
    }

    /** The last dialog of this type that shows, once one does (a screen's own calls may show another dialog after it). */
    public static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        Supplier<Dialog> find = () -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).reduce((x, y) -> y).orElse(null);
        await(() -> find.get() != null);
        return type.cast(find.get());
    }
}

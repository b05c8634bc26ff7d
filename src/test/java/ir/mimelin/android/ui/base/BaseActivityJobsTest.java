/*
 * Exercises the jobs BaseActivity gives every screen, through real screens under Robolectric
 * against the stub server. These jobs are the top-up invoice, the error and no-internet dialogs,
 * session end, widget updates, and whole payment flows that run from Main's showcase through
 * invoice, payment and result. Dialogs are taken as the latest one ShadowDialog saw, and tests
 * wait for them with await because server answers arrive asynchronously. Buttons are pressed by
 * their visible text through tap. The texts helpers flatten every TextView under a view into a
 * list. AppComponentHolder is built to reach the data manager, and its state is set or read there.
 */
package ir.mimelin.android.ui.base;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.bankcard.ui.PaymentDialog;
import app.core.shared.di.component.AppComponentHolder;
import app.model.payment.PaymentSetting;
import app.model.user.UserPhoneNumber;
import com.google.gson.Gson;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest;
import ir.mimelin.android.data.model.api.transaction.Transaction;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import com.telnono.lib.mpl.view.PaymentInitiator;
import ir.mimelin.android.ui.dialog.MessageDialog;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.ui.evrato.phone.internet.packages.view.InternetPackageActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/** BaseActivity's own jobs, run through a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityJobsTest {
    /**
     * The server is started once for the class, so every test talks to the same server instance
     * and its stored state.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * AuthActivity only serves as a concrete screen on which BaseActivity's methods can be called.
     */
    private static AuthActivity start() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    @Test
    public void directTopUpInvoiceListsMobilePriceAndType() {
        AuthActivity activity = start();
        MobileTopUpTransactionRequest request = new MobileTopUpTransactionRequest();
        request.setOperator("irancell");
        request.setDirect(true);
        request.setType("normal");
        request.setTransferredTo("");
        UserPhoneNumber phone = new UserPhoneNumber();
        phone.setPhoneNumber("09121234567");
        request.setMobile(phone);
        // Only the amount is filled in the response, and the payment setting is left at its
        // defaults.
        PaymentResponse response = new Gson().fromJson("{\"data\":{\"amount\":\"120000\"}}", PaymentResponse.class);

        activity.showTopUpInvoice(request, response, new PaymentSetting());

        // ShadowDialog keeps the most recently shown dialog, which here is the invoice sheet built
        // by showTopUpInvoice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseDetailBottomSheet);
        assertTrue(dialog.isShowing());
        // A direct top-up invoice has three rows, and the number and the request's title must both
        // be among its texts.
        assertEquals(3, ((PurchaseDetailBottomSheet) dialog).getRows().getRows().size());
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("09121234567"));
        assertTrue(texts.contains(request.getTitle()));
    }

    @Test
    public void errorDialogShowsTheMessageAndNoInternetDialogShows() {
        AuthActivity activity = start();

        activity.showErrorDialog("Server is busy", "no-such-code");

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof MessageDialog);
        assertTrue(error.isShowing());
        // The error dialog must not be cancelable.
        assertFalse(shadowOf(error).isCancelable());
        assertTrue(texts(error).toString(), texts(error).contains("Server is busy"));

        activity.showNoInternetDialog();

        Dialog noInternet = ShadowDialog.getLatestDialog();
        // The no-internet dialog must be a new dialog that is showing, not the error dialog
        // reused.
        assertTrue(noInternet != error && noInternet.isShowing());
        // It can't be cancelled, so its first button closes it.
        noInternet.findViewById(R.id.first_button).performClick();
        assertFalse(noInternet.isShowing());
    }

    @Test
    public void sessionEndLogsOutAndOpensTheLoginOnANewTask() {
        // Builds the DI root over the running application to reach its data manager, and stores a
        // logged-in server session there before Main starts.
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        root.dataManager().setCredentials(app.util.LoginMode.LOGGED_IN_MODE_SERVER, "ended-user", "", "Bearer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onSessionEnded();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must start with FLAG_ACTIVITY_CLEAR_TASK, so no screen of the ended
        // session stays in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        // The login screen asks for a login rather than passing a logged-out user on.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        assertFalse(auth.isFinishing());
        // After the session ends, the data manager no longer reports an open session.
        assertFalse(root.dataManager().isOpen());
    }

    @Test
    public void updateWidgetsSendsAnUpdateToEachWidgetProvider() {
        AuthActivity activity = start();
        // Earlier broadcasts are cleared, so only those sent by updateWidgets are counted.
        shadowOf(activity.getApplication()).clearBroadcastIntents();

        activity.updateWidgets();

        List<String> targets = new ArrayList<>();
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            // Only update broadcasts are kept, recorded by their target component's class name.
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                targets.add(intent.getComponent().getClassName());
            }
        }
        assertTrue(targets.toString(), targets.contains(StackWidgetOriginCardProvider.class.getName()));
        assertTrue(targets.contains(StackWidgetDestCardProvider.class.getName()));
        assertTrue(targets.contains(WidgetQuickAccessProvider.class.getName()));
    }

    /** The intent Main's showcase element with this title starts. */
    private static Intent fromMain(String title) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout elements = main.findViewById(R.id.main_elements);
        // The showcase elements come from the server, so the wait ends once more than one is
        // shown.
        await(() -> elements.getChildCount() > 1);
        for (int i = 0; i < elements.getChildCount(); i++) {
            TextView element = (TextView) elements.getChildAt(i);
            // Every matching element is clicked, and getNextStartedActivity returns the first
            // intent that was started.
            if (element.getText().toString().equals(title)) element.performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** The top-up screen from Main's showcase, with the number and amount asked for. */
    private static ActivityController<MobileNetAndChargeActivity> topUp(String priceRial) throws InterruptedException {
        // The screen is built from the intent Main's top-up element starts, so it gets the same
        // extras it would get from the showcase.
        ActivityController<MobileNetAndChargeActivity> screen = Robolectric.buildActivity(MobileNetAndChargeActivity.class,
                fromMain("خرید شارژ")).setup();
        ((EditText) screen.get().findViewById(R.id.bills_topup_mobile)).setText("09351234567");
        ((EditText) screen.get().findViewById(R.id.bills_topup_amount)).setText(priceRial);
        // Pressing pay sends the request. The invoice sheet appears asynchronously, and callers
        // wait for it with shown.
        screen.get().findViewById(R.id.bills_topup_pay).performClick();
        return screen;
    }

    /** Waits for a dialog of this type to show and returns it. */
    private static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        // The check needs both the type and the showing state, because the latest dialog may still
        // be an earlier one of another type or one already dismissed.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Taps the dialog's button with this text; false when it has none. */
    public static boolean tap(Dialog dialog, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so
        // every such view is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        found.forEach(View::performClick);
        return !found.isEmpty();
    }

    @Test
    public void topUpPaidWithCreditShowsThePaidResultAndAddsItsShortcut() throws InterruptedException {
        // A 20000 rial top-up is paid from credit, and afterwards the server reports 10000 credit
        // left.
        topUp("20000");
        PurchaseDetailBottomSheet invoice = shown(PurchaseDetailBottomSheet.class);
        assertTrue(texts(invoice).toString(), texts(invoice).contains("09351234567"));
        assertTrue(tap(invoice, R.string.pay_with_credit));

        MessageDialog result = shown(MessageDialog.class);
        assertTrue(texts(result).toString(), texts(result).toString().contains("پرداخت شده از کیف پول"));
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        // Reads the current credit back from the server through the data manager.
        assertEquals(10000, (int) root.dataManager().getUserInfo().blockingGet().getData().getCredit().getCurrent());

        // The quick-access button saves the purchase as a shortcut, whose title is made of a
        // prefix, the operator and the number.
        tap(result, R.string.quick_access);
        // Saving the shortcut is asynchronous, so the list is polled until it is not empty.
        await(() -> !root.dataManager().getShortcuts().blockingGet().getData().getShortcuts().isEmpty());
        assertEquals("شارژ irancell 09351234567", root.dataManager().getShortcuts().blockingGet().getData().getShortcuts().get(0).getTitle());

        // Its phone row names the number charged; its share button shares (and copies) its text.
        assertTrue(texts(result).contains("09351234567"));
        assertTrue(tap(result, R.string.share));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String shared = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Share copies four lines to the clipboard: the title, the amount in rial, a line ending
        // in a six-digit code, and the payment state.
        assertTrue(shared, shared.matches("شارژ irancell 09351234567\nمبلغ: 20000 ریال\nکد پیگیری: \\d{6}\nپرداخت شده از کیف پول"));
    }

    @Test
    public void topUpPaidOnlineShowsItsStateOnReturn() throws InterruptedException {
        ActivityController<MobileNetAndChargeActivity> screen = topUp("50000");
        PurchaseDetailBottomSheet invoice = shown(PurchaseDetailBottomSheet.class);
        // This invoice must have no credit button but must have an online one.
        assertFalse(tap(invoice, R.string.pay_with_credit));
        assertTrue(tap(invoice, R.string.pay_online));
        // The token the screen received builds the gateway URL that the started browser intent
        // opens.
        String token = screen.get().getPaymentResult().getData().getToken();
        assertEquals(stub.server().baseUrl() + "pay/gateway/" + token, shadowOf(screen.get()).getNextStartedActivity().getDataString());

        // Pausing and resuming the screen is its return from the gateway, and on that return the
        // screen asks the server for the payment's state.
        screen.pause().resume();
        MessageDialog unpaid = shown(MessageDialog.class);
        assertTrue(texts(unpaid).toString(), texts(unpaid).toString().contains("پرداخت نشده"));

        // Repeat opens a new invoice, and paying from it creates a payment with its own token.
        tap(unpaid, R.string.repeat);
        PurchaseDetailBottomSheet again = shown(PurchaseDetailBottomSheet.class);
        assertTrue(again != invoice);
        tap(again, R.string.pay_online);
        String second = screen.get().getPaymentResult().getData().getToken();
        // The stub marks the second payment paid, so the next resume shows the paid result.
        assertTrue(stub.server().payments().markPaid(second));
        screen.pause().resume();
        MessageDialog paid = shown(MessageDialog.class);
        assertTrue(paid != unpaid);
        assertTrue(texts(paid).toString(), texts(paid).toString().contains("پرداخت شده"));
        // markPaid on a token that has already been marked returns false.
        assertFalse(stub.server().payments().markPaid(second));
    }

    @Test
    public void refusedPaymentsShowTheServersMessage() throws InterruptedException {
        // An amount of 0 is refused by the server, and the server's message shows on the screen.
        MobileNetAndChargeActivity invalid = topUp("0").get();
        await(() -> texts(invalid.getWindow().getDecorView()).contains("invalid top-up"));

        MobileNetAndChargeActivity short_ = topUp("900000").get();
        shown(PurchaseDetailBottomSheet.class).dismiss();
        // The sheet is dismissed and the presenter is called directly with the screen's payment
        // result, bypassing the sheet's buttons.
        short_.getBasePresenter().onPayWithCredit(short_.getPaymentResult());
        await(() -> texts(short_.getWindow().getDecorView()).contains("موجودی کیف پول کافی نیست"));
    }

    @Test
    public void inAppPaymentOpensTheLibraryWithTheServersTokenAndChecksItsResult() throws InterruptedException {
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        PaymentSetting setting = new PaymentSetting();
        // A saved setting with the in-app browser turned on makes the invoice offer in-app
        // payment.
        setting.setInAppBrowser(true);
        root.dataManager().saveSetting(setting);
        MobileNetAndChargeActivity screen = topUp("50000").get();
        assertTrue(tap(shown(PurchaseDetailBottomSheet.class), R.string.pay_in_app));
        await(() -> screen.getAnalyticsHelper() != null);
        Intent library;
        // Started activities are popped until the payment library's activity is found, skipping
        // any started before it.
        do library = shadowOf(screen).getNextStartedActivityForResult().intent;
        while (!library.getComponent().getClassName().equals(PaymentInitiator.class.getName()));
        // The library receives the token with an M prefix, and the top-up payment mode.
        assertEquals("M" + screen.getPaymentResult().getData().getToken(), library.getStringExtra("Token"));
        assertEquals(PaymentDialog.PaymentMode.TOP_UP, library.getExtras().get("Type"));

        PaymentInitiator initiator = Robolectric.buildActivity(PaymentInitiator.class, library).setup().get();
        // The library's own result, read from its shadow, is delivered to the screen's
        // onActivityResult. The payment was never marked paid, so the result shows unpaid.
        shadowOf(screen).receiveResult(library, shadowOf(initiator).getResultCode(), shadowOf(initiator).getResultIntent());
        MessageDialog result = shown(MessageDialog.class);
        assertTrue(texts(result).toString(), texts(result).toString().contains("پرداخت نشده"));
    }

    @Test
    public void anUnissuedTicketIsRefusedAndItsTransactionRemoved() throws InterruptedException {
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        String ticket = "{\"flight\":{\"ticket\":{\"departure\":\"T1\"}}}";
        // Opens a ticket payment directly on the stub. The token it returns is the identifier that
        // getTransactionDetail looks up.
        String unpaidId = new Gson().fromJson(stub.server().payments().open("ticket", "full", 40000, "بلیط", ticket), PaymentResponse.class).getData().getToken();
        Transaction unpaid = root.dataManager().getTransactionDetail(unpaidId).blockingGet().getData().getTransactions().get(0);
        // Storage write permission is granted before the ticket button is tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MobileNetAndChargeActivity screen = Robolectric.buildActivity(MobileNetAndChargeActivity.class).setup().get();

        // The ticket and remove buttons of its result.
        screen.showTransactionResult(unpaid);
        // The ticket download is refused, and its message shows on the screen.
        tap(ShadowDialog.getLatestDialog(), R.string.download_ticket);
        await(() -> texts(screen.getWindow().getDecorView()).contains("بلیطی برای این تراکنش صادر نشده است"));
        screen.showTransactionResult(unpaid);
        tap(ShadowDialog.getLatestDialog(), R.string.remove);
        // Remove asks for confirmation in a further dialog, whose confirm button must exist.
        assertTrue(tap(ShadowDialog.getLatestDialog(), R.string.confirm));
        // pairLiveData receives the removed transaction's identifier and a true flag once the
        // removal completes.
        await(() -> screen.getPairLiveData().getValue() != null);
        assertEquals(unpaid.getIdentifier(), screen.getPairLiveData().getValue().getFirst());
        assertTrue(screen.getPairLiveData().getValue().getSecond());
        // No ticket transactions may remain on the server.
        assertEquals(0, (int) root.dataManager().getTransactions(java.util.Map.of("ticket", true), 1).blockingGet().getData().getTotalTransactionsCount());
    }

    @Test
    public void internetPackageIsChosenFromTheOperatorsListPaidOnlineAndRepeated() throws InterruptedException {
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        // The user's name is set on the server so that the result dialog can show it.
        root.dataManager().updateUserInfo(java.util.Map.of("name", "Reza Karimi")).blockingGet();
        ActivityController<InternetPackageActivity> controller = Robolectric.buildActivity(InternetPackageActivity.class,
                fromMain("بسته اینترنت")).setup();
        InternetPackageActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.internet_number)).setText("021 8812 3456");
        screen.findViewById(R.id.internet_inquiry).performClick();
        assertEquals(screen.getString(R.string.the_mobile_number_you_entered_is_not_valid),
                ((TextView) screen.findViewById(R.id.internet_status)).getText().toString());

        // Typed in Persian digits with spaces, the number is sent and saved in English digits with none.
        ((EditText) screen.findViewById(R.id.internet_number)).setText("۰۹۱۲ ۱۲۳ ۴۵۶۷");
        ((CheckBox) screen.findViewById(R.id.internet_postpaid)).setChecked(true);
        screen.findViewById(R.id.internet_inquiry).performClick();
        RecyclerView list = screen.findViewById(R.id.internet_packages);
        // The stub returns three packages. The list is measured and laid out by hand so that its
        // rows exist to be read and clicked.
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(texts(list).toString(), texts(list).contains("بسته 5 گیگ 30 روزه، 20700 تومان"));
        // A package is bought for the number it was listed for, even when the number is changed after.
        ((EditText) screen.findViewById(R.id.internet_number)).setText("09351234567");
        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();

        PurchaseDetailBottomSheet invoice = shown(PurchaseDetailBottomSheet.class);
        assertTrue(texts(invoice).toString(), texts(invoice).contains("09121234567"));
        // The inquired number is also saved at the head of the session's recently used numbers, in
        // its normalised form.
        assertEquals("09121234567", AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build()
                .dataManager().getUserSession().getRecentlyUsedNumbers().get(0).getPhoneNumber());
        assertTrue(tap(invoice, R.string.pay_online));
        // Resuming checks the payment, which is still unpaid. The result names the package and
        // number, the state and the user's name.
        controller.pause().resume();
        MessageDialog result = shown(MessageDialog.class);
        assertTrue(texts(result).toString(), texts(result).contains("بسته 5 گیگ 30 روزه 09121234567"));
        assertTrue(texts(result).toString().contains("پرداخت نشده"));
        assertTrue(texts(result).contains("Reza Karimi"));

        tap(result, R.string.repeat);
        // Repeat must open a fresh invoice, not the first one.
        assertTrue(shown(PurchaseDetailBottomSheet.class) != invoice);
    }

    /** The texts the dialog shows. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * Collects depth-first in child order, including views that are not visible.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons and EditTexts are TextViews, so their texts are collected too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Seeds a user name and a favorite number through the data manager, tops up a second number
 * through the top-up screen, then opens the numbers page. It checks that the name and both number
 * lists stay empty until the login mode is set, and that a pause and resume then fills them.
 */
package app.pages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.cards.CardStorage;
import app.core.shared.di.component.AppComponentHolder;
import app.flight.FlightJobsTest;
import app.model.user.UserPhoneNumber;
import app.util.LoginMode;
import ir.mimelin.android.Base;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServerRule;

/** The numbers page shows the favorite numbers, the numbers a top-up charged and the user's name, once logged in. */
@RunWith(RobolectricTestRunner.class)
public class PagePresenterTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void pagesShowOnlyWhenLoggedIn() throws Exception {
        CardStorage data = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build().dataManager();
        // blockingGet waits for each write, so the data is stored before any screen reads it.
        data.updateUserInfo(java.util.Map.of("name", "Sara")).blockingGet();
        data.addFavoriteNumber(number("09121111111")).blockingGet();
        MobileNetAndChargeActivity topUp = Robolectric.buildActivity(MobileNetAndChargeActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.bills_topup_mobile)).setText("09352222222");
        ((EditText) topUp.findViewById(R.id.bills_topup_amount)).setText("50000");
        // The top-up pay button charges the other number; the wait ends once the top-up screen
        // holds a payment result.
        topUp.findViewById(R.id.bills_topup_pay).performClick();
        FlightJobsTest.await(() -> topUp.getPaymentResult() != null);
        ActivityController<NumbersActivity> controller = Robolectric.buildActivity(NumbersActivity.class).setup();
        Activity numbers = controller.get();
        // Waits until the stored name can be read, so the empty assertion below is not just a
        // result of data that has not loaded.
        FlightJobsTest.await(() -> "Sara".equals(data.getUserData().getName()));
        assertEquals("", shown(numbers, R.id.tv_numbers_name) + shown(numbers, R.id.favorite_numbers) + shown(numbers, R.id.other_numbers));

        data.setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);
        // Pausing and resuming makes the page load again, now in server login mode.
        controller.pause().resume();
        FlightJobsTest.await(() -> !shown(numbers, R.id.tv_numbers_name).isEmpty());
        // The three texts are joined with spaces: the name, then the favorite row, then the
        // topped-up number, and each row's text ends in a newline.
        assertEquals("Sara 09121111111\n 09352222222\n", shown(numbers, R.id.tv_numbers_name) + " "
                + shown(numbers, R.id.favorite_numbers) + " " + shown(numbers, R.id.other_numbers));
    }

    /** The text of a view, or of the first text of each row of a list. */
    private static String shown(Activity activity, int id) {
        // Any view that is not a LinearLayout must be a TextView; for a list, each row must be a
        // ViewGroup whose first child is a TextView, and the rows' texts are concatenated with no
        // separator.
        if (!(activity.findViewById(id) instanceof LinearLayout)) return ((TextView) activity.findViewById(id)).getText().toString();
        StringBuilder rows = new StringBuilder();
        LinearLayout list = activity.findViewById(id);
        for (int i = 0; i < list.getChildCount(); i++) rows.append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText());
        return rows.toString();
    }

    private static UserPhoneNumber number(String phone) {
        UserPhoneNumber number = new UserPhoneNumber();
        number.setPhoneNumber(phone);
        return number;
    }
}

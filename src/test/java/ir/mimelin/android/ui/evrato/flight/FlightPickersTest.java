package ir.mimelin.android.ui.evrato.flight;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ir.mimelin.android.widget.CustomToolbar;
import java.util.Calendar;
import java.util.List;
import app.flight.model.Attribute;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity;
import ir.mimelin.android.widget.HSButton;
import ir.mimelin.android.widget.HSEditText;
import ir.mimelin.android.widget.PassengerInformationView;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The flight search's city picker and the passenger details screen. */
@RunWith(RobolectricTestRunner.class)
public class FlightPickersTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** Opens the picker from the search form's row, searches, picks the one airport found and hands it back. */
    static CitiesListActivity pickCity(FlightActivity flight, View row, String match) throws InterruptedException {
        row.performClick();
        Intent pick = shadowOf(flight).getNextStartedActivityForResult().intent;
        CitiesListActivity cities = Robolectric.buildActivity(CitiesListActivity.class, pick).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) cities.getSupportFragmentManager().findFragmentById(R.id.container).getView()).getChildAt(0);
        ((EditText) list.getChildAt(0)).setText(match);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        shadowOf(flight).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        return cities;
    }

    /** Opens the passenger's details from its row on the passengers page, fills them and hands them back. */
    static void editPassenger(FlightActivity flight, View row) {
        row.performClick();
        Intent edit = shadowOf(flight).getNextStartedActivityForResult().intent;
        SelectInformationActivity screen = Robolectric.buildActivity(SelectInformationActivity.class, edit).setup().get();
        ViewGroup form = form(screen);
        fill(screen, form, 1990, "0012345678");
        find(screen.getWindow().getDecorView(), HSButton.class).performClick();
        shadowOf(flight).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static ViewGroup form(Activity screen) {
        return find(screen.getWindow().getDecorView(), PassengerInformationView.class);
    }

    private static void fill(SelectInformationActivity screen, ViewGroup form, int birthYear, String nationalCode) {
        ((HSEditText) form.getChildAt(1)).setText("Ali");
        ((HSEditText) form.getChildAt(2)).setText("Rezaei");
        RadioGroup gender = (RadioGroup) form.getChildAt(3);
        gender.check(gender.getChildAt(0).getId());
        pickDate(screen, form.getChildAt(8), birthYear, 1);
        ((HSEditText) form.getChildAt(5)).setText(nationalCode);
    }

    private static DatePickerDialog picker(FragmentActivity screen, View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog();
    }

    /** Picks the day of January of the year in the date picker the row opens. */
    static void pickDate(FragmentActivity screen, View row, int year, int day) {
        DatePickerDialog dialog = picker(screen, row);
        dialog.updateDate(year, 0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view shows, one a line. */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aPickedCityIsTheSearchsOrigin() throws InterruptedException {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class).putExtra("extra_page_action", "2");
        FlightActivity flight = Robolectric.buildActivity(FlightActivity.class, search).setup().get();
        ViewGroup form = (ViewGroup) flight.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        CitiesListActivity cities = pickCity(flight, form.getChildAt(0), "mhd");
        assertNotNull(cities.fragmentInjector);
        assertTrue(cities.isFinishing());
        assertEquals("مشهد", ((Button) form.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRoundTripSearchKeepsItsPicksAndEachPageItsTitle() throws InterruptedException {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class).putExtra("extra_page_action", "2");
        FlightActivity flight = Robolectric.buildActivity(FlightActivity.class, search).setup().get();
        ViewGroup form = (ViewGroup) flight.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        pickCity(flight, form.getChildAt(0), "thr");
        pickCity(flight, form.getChildAt(1), "mhd");
        // The trip type shows the return date's row for a round trip only.
        assertEquals(View.GONE, form.getChildAt(4).getVisibility());
        form.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, form.getChildAt(4).getVisibility());
        // The return can't be picked before the departure, and a later departure drops it.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(flight, form.getChildAt(3), year, 10);
        DatePickerDialog returnPicker = picker(flight, form.getChildAt(4));
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(returnPicker.getDatePicker().getMinDate());
        assertEquals(List.of(year, 0, 10), List.of(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH)));
        returnPicker.cancel();
        pickDate(flight, form.getChildAt(4), year, 15);
        assertFalse(((Button) form.getChildAt(4)).getText().toString().isEmpty());
        pickDate(flight, form.getChildAt(3), year, 20);
        assertEquals("", ((Button) form.getChildAt(4)).getText().toString());
        pickDate(flight, form.getChildAt(4), year, 25);
        // At least one adult.
        ((EditText) form.getChildAt(5)).setText("0");
        form.getChildAt(8).performClick();
        await(() -> texts(flight.getWindow().getDecorView()).contains("دست کم یک بزرگسال لازم است"));
        ((EditText) form.getChildAt(5)).setText("1");
        form.getChildAt(8).performClick();

        CustomToolbar toolbar = find(flight.getWindow().getDecorView(), CustomToolbar.class);
        await(() -> results(flight) != null && results(flight).getChildCount() == 2);
        results(flight).getChildAt(0).performClick();
        await(() -> toolbar.getTitle().toString().startsWith("برگشت") && results(flight).getChildCount() == 2);
        results(flight).getChildAt(0).performClick();
        await(() -> flight.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PassengersInformationFragment);
        // Back from the passengers, each page shows its own title, and the form the airports it keeps.
        flight.onBackPressed();
        assertEquals("برگشت: مشهد به تهران", toolbar.getTitle().toString());
        flight.onBackPressed();
        assertEquals("رفت: تهران به مشهد", toolbar.getTitle().toString());
        flight.onBackPressed();
        ViewGroup again = (ViewGroup) flight.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("تهران", ((Button) again.getChildAt(0)).getText().toString());
        assertEquals("مشهد", ((Button) again.getChildAt(1)).getText().toString());
        // The search's origin is offered among the recent searches.
        assertTrue(texts(again).contains("جستجوهای اخیر\nتهران - مهرآباد (THR)"));
    }

    /** The flight list on top, or null while another page is. */
    private static ViewGroup results(FlightActivity flight) {
        View page = flight.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        return page instanceof android.widget.ScrollView ? (ViewGroup) ((ViewGroup) page).getChildAt(0) : null;
    }

    @Test
    public void thePassengerGoesBackOnceTheIdItsNationalityNeedsIsGiven() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SelectInformationActivity.class)
            .putExtra("passenger", new Attribute())
            .putExtra("info", new PassengersInformationFragment.PassengerInfoPayload("بزرگسال", 0, "adult-0"))
            .putExtra("position", 2);
        SelectInformationActivity screen = Robolectric.buildActivity(SelectInformationActivity.class, edit).setup().get();
        ViewGroup form = form(screen);
        HSButton submit = find(screen.getWindow().getDecorView(), HSButton.class);
        // An Iranian's national code has ten digits.
        fill(screen, form, 1990, "001234567");
        submit.performClick();
        assertFalse(screen.isFinishing());
        // Anyone else needs a passport and its expiry instead.
        form.getChildAt(4).performClick();
        submit.performClick();
        assertFalse(screen.isFinishing());
        ((HSEditText) form.getChildAt(6)).setText("P123456");
        pickDate(screen, form.getChildAt(7), 2030, 1);
        submit.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        Attribute passenger = (Attribute) result.getSerializableExtra("passenger");
        assertEquals(2, result.getIntExtra("position", -1));
        assertEquals("Ali", passenger.getFirstName());
        assertEquals("other", passenger.getNationality());
        assertEquals("P123456", passenger.getPassportNumber());
        // The dates come back in the Persian calendar: 1 January 1990 is 11 Dey 1368.
        assertEquals("1368-10-11", passenger.getBirthDate());
        assertEquals("1408-10-12", passenger.getPassportExpiry());
        assertEquals("adult-0", passenger.getReference());
    }

    @Test
    public void aFilledPassengerReopensWithItsDetails() {
        Attribute filled = new Attribute();
        filled.setFirstName("Ali");
        filled.setLastName("Rezaei");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SelectInformationActivity.class)
            .putExtra("passenger", filled)
            .putExtra("info", new PassengersInformationFragment.PassengerInfoPayload("بزرگسال", 0, "adult-0"));
        ViewGroup form = form(Robolectric.buildActivity(SelectInformationActivity.class, edit).setup().get());
        assertEquals("Rezaei", find(form.getChildAt(2), android.widget.EditText.class).getText().toString());
    }
}

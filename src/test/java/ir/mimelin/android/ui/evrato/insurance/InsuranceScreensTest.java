/*
 * Robolectric tests of the insurance hub and its disasters, healthy and personal screens. They
 * check that each screen is injected, shows the page its page action asks for, and has its toolbar
 * title. The list test walks one request from end to end: it registers the request from the hub's
 * personal entry, finds it in the requests list, returns it to the hub as an activity result,
 * shows its detail, and checks the detail survives a recreate. Views are gathered in depth-first
 * order with VehicleWizardTest.all, and the main looper is idled so fragment changes have landed
 * before views are read.
 */
package ir.mimelin.android.ui.evrato.insurance;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleWizardTest;
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity;
import java.util.List;
import android.widget.ImageButton;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;
import ir.mimelin.android.ui.evrato.insurance.healthy.component.HealthyFragment;
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;
import ir.mimelin.android.ui.evrato.insurance.personal.component.PersonalFragment;
import ir.mimelin.android.widget.CustomToolbar;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The insurance hub's lists and the disasters, healthy and personal insurance screens, injected as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceScreensTest {
    /**
     * One static stub server serves every test in this class, so requests registered in one test
     * stay on it for the rest of the class.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static Intent pageAction(Class<?> screen, int action) {
        // Here the page action is put as an int, unlike the flight tests, which pass the string
        // "2".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_page_action", action);
    }

    /**
     * Only direct children of the toolbar are checked, and every ImageButton among them is
     * clicked.
     */
    private static void tapIcon(CustomToolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
    }

    @Test
    public void theHubsFireEntryOpensTheDisastersGraph() {
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        ViewGroup intro = (ViewGroup) hub.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The third entry is the fire insurance.
        ((ViewGroup) ((ViewGroup) intro.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        // The hub starts this screen normally rather than for a result.
        Intent started = shadowOf(hub).getNextStartedActivity();
        DisastersActivity disasters = Robolectric.buildActivity(DisastersActivity.class, started).setup().get();
        assertNotNull(disasters.fragmentDispatchingAndroidInjector);
        // The navigation graph opens at its start destination.
        assertEquals(R.id.disastersPage, disasters.getNavHostFragment().getNavController().getCurrentDestination().getId());
        assertEquals("بیمه", disasters.getMView().getMToolbar().getTitle().toString());
        // At the graph's start there is nothing to go up to.
        assertFalse(disasters.onSupportNavigateUp());
    }

    private static List<Button> entries(DanaActivity hub) {
        // Idling first lets pending fragment work land, because the buttons are read from whatever
        // page is currently in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return VehicleWizardTest.all(hub.getSupportFragmentManager().findFragmentById(R.id.container).getView(), Button.class);
    }

    @Test
    public void theHubOpensEachListUnderItsOwnEntryAndATappedRequestOpensItsDetail() throws InterruptedException {
        // The controller is kept so the hub can be recreated at the end of the test.
        ActivityController<DanaActivity> controller = Robolectric.buildActivity(DanaActivity.class).setup();
        DanaActivity hub = controller.get();
        // "My insurances" lists the ordered car policies: none yet.
        entries(hub).get(4).performClick();
        MyInsurancesActivity mine = Robolectric.buildActivity(MyInsurancesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        await(() -> VehicleWizardTest.all(mine.findViewById(android.R.id.content), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("بیمه‌نامه‌ای ثبت نشده است")));

        // A Mehr-e Dana request registered from the personal entry opens its detail; back to the list.
        entries(hub).get(3).performClick();
        // Idling commits the personal form page before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<EditText> form = VehicleWizardTest.all(hub.getSupportFragmentManager().findFragmentById(R.id.container).getView(), EditText.class);
        form.get(0).setText("Ali");
        form.get(1).setText("Rezaei");
        form.get(2).setText("0012345678");
        // The container now holds the form page, so index 0 is that page's first button, which
        // submits the request.
        entries(hub).get(0).performClick();
        await(() -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DanaDetailFragment);
        // Two pops remove the detail and the form, which brings back the hub's list of entries for
        // index 5.
        hub.getSupportFragmentManager().popBackStackImmediate();
        hub.getSupportFragmentManager().popBackStackImmediate();

        // The requests entry lists it; the tapped request comes back to the hub, which opens its detail.
        entries(hub).get(5).performClick();
        // The requests screen is started for a result; its intent is kept and used to deliver that
        // result.
        Intent requests = shadowOf(hub).getNextStartedActivityForResult().intent;
        CurrentInsuranceActivity current = Robolectric.buildActivity(CurrentInsuranceActivity.class, requests).setup().get();
        await(() -> VehicleWizardTest.all(current.findViewById(android.R.id.content), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().startsWith("Ali Rezaei")));
        VehicleWizardTest.all(current.findViewById(android.R.id.content), TextView.class).stream()
                .filter(t -> t.getText().toString().startsWith("Ali Rezaei")).findFirst().get().performClick();
        // Tapping a request finishes the requests screen with that request as its result.
        assertTrue(current.isFinishing());
        // Passing back the starting intent routes the result to the hub's request; idling then
        // lets the hub switch to the detail.
        shadowOf(hub).receiveResult(requests, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DanaDetailFragment);
        assertTrue(VehicleWizardTest.all(hub.getSupportFragmentManager().findFragmentById(R.id.container).getView(), TextView.class)
                .get(0).getText().toString().startsWith("Ali Rezaei"));

        // The system recreates the hub, as on a turn: the detail shows the same request again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VehicleWizardTest.all(controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getView(), TextView.class)
                .get(0).getText().toString().startsWith("Ali Rezaei"));
    }

    @Test
    public void healthyLoadsItsPageOnPageActionOneAndTheIconClosesIt() {
        // Page action 1 puts the healthy page in the container.
        HealthyActivity healthy = Robolectric.buildActivity(HealthyActivity.class, pageAction(HealthyActivity.class, 1)).setup().get();
        assertNotNull(healthy.fragmentDispatchingAndroidInjector);
        assertTrue(healthy.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HealthyFragment);
        assertEquals("بیمه درمان", healthy.getMView().getMToolbar().getTitle().toString());
        tapIcon(healthy.getMView().getMToolbar());
        assertTrue(healthy.isFinishing());

        // With page action 2, no fragment is placed in the container.
        HealthyActivity other = Robolectric.buildActivity(HealthyActivity.class, pageAction(HealthyActivity.class, 2)).setup().get();
        assertNull(other.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void personalLoadsItsPageOnPageActionOne() {
        // As with the healthy screen, page action 1 loads the personal page, under its own toolbar
        // title.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, pageAction(PersonalActivity.class, 1)).setup().get();
        assertNotNull(personal.fragmentDispatchingAndroidInjector);
        assertTrue(personal.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalFragment);
        assertEquals("بیمه اشخاص", personal.getMView().getMToolbar().getTitle().toString());
    }
}

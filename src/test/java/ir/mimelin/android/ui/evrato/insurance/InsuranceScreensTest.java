package ir.mimelin.android.ui.evrato.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The disasters, healthy and personal insurance screens, injected as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceScreensTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static Intent pageAction(Class<?> screen, int action) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_page_action", action);
    }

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
        Intent started = shadowOf(hub).getNextStartedActivity();
        DisastersActivity disasters = Robolectric.buildActivity(DisastersActivity.class, started).setup().get();
        assertNotNull(disasters.fragmentDispatchingAndroidInjector);
        assertEquals(R.id.disastersPage, disasters.getNavHostFragment().getNavController().getCurrentDestination().getId());
        assertEquals("بیمه", disasters.getMView().getMToolbar().getTitle().toString());
        // At the graph's start there is nothing to go up to.
        assertFalse(disasters.onSupportNavigateUp());
    }

    @Test
    public void healthyLoadsItsPageOnPageActionOneAndTheIconClosesIt() {
        HealthyActivity healthy = Robolectric.buildActivity(HealthyActivity.class, pageAction(HealthyActivity.class, 1)).setup().get();
        assertNotNull(healthy.fragmentDispatchingAndroidInjector);
        assertTrue(healthy.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HealthyFragment);
        assertEquals("بیمه درمان", healthy.getMView().getMToolbar().getTitle().toString());
        tapIcon(healthy.getMView().getMToolbar());
        assertTrue(healthy.isFinishing());

        HealthyActivity other = Robolectric.buildActivity(HealthyActivity.class, pageAction(HealthyActivity.class, 2)).setup().get();
        assertNull(other.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void personalLoadsItsPageOnPageActionOne() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, pageAction(PersonalActivity.class, 1)).setup().get();
        assertNotNull(personal.fragmentDispatchingAndroidInjector);
        assertTrue(personal.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalFragment);
        assertEquals("بیمه اشخاص", personal.getMView().getMToolbar().getTitle().toString());
    }
}

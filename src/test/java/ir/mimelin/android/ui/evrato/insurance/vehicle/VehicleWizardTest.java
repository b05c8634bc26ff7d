package ir.mimelin.android.ui.evrato.insurance.vehicle;

import static app.flight.FlightJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents.VehicleBodyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehiclePartyDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehiclePartyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history.VehiclePartyHistoryFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePartyPreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehiclePartyResultFragment;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServerRule;

/** The vehicle insurance wizard as the app injects it: a third-party policy from the car to its receipt. */
@RunWith(RobolectricTestRunner.class)
public class VehicleWizardTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    private static Fragment page(VehicleActivity a) {
        return a.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static ViewGroup view(VehicleActivity a) {
        return (ViewGroup) page(a).getView();
    }

    private static void next(VehicleActivity a) {
        ((Button) view(a).getChildAt(view(a).getChildCount() - 1)).performClick();
    }

    @Test
    public void aThirdPartyPolicyIsOrderedThroughTheInjectedSteps() throws InterruptedException {
        // The insurance hub's first entry, third-party insurance, opens this screen.
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) hub.getSupportFragmentManager().findFragmentById(R.id.container).getView()).getChildAt(0)).getChildAt(0).performClick();
        VehicleActivity a = Robolectric.buildActivity(VehicleActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertNotNull(a.fragmentDispatchingAndroidInjector);
        await(() -> page(a) instanceof VehicleIntroductionFragment);
        assertNotNull(((VehicleIntroductionFragment) page(a)).presenter);
        ((Button) view(a).getChildAt(0)).performClick();
        // Cars and former insurers come from two calls, answered in either order.
        await(() -> page(a) instanceof VehiclePartyDetailFragment && ((Spinner) view(a).getChildAt(2)).getCount() == 3
                && ((Spinner) view(a).getChildAt(0)).getCount() > 0);
        next(a);
        await(() -> page(a) instanceof VehiclePartyHistoryFragment);
        assertNotNull(((VehiclePartyHistoryFragment) page(a)).presenter);
        next(a);
        await(() -> page(a) instanceof VehiclePartyPreviewFragment && view(a).getChildCount() > 0);
        ((Button) view(a).getChildAt(0)).performClick();
        await(() -> page(a) instanceof VehiclePartyDocumentFragment && ((Spinner) view(a).getChildAt(3)).getCount() == 22);
        ((EditText) view(a).getChildAt(0)).setText("Ali");
        next(a);
        await(() -> page(a) instanceof VehiclePartyResultFragment);
        assertNotNull(((VehiclePartyResultFragment) page(a)).presenter);
        assertTrue(((TextView) page(a).getView()).getText().toString().matches(".*\\d+"));

        // Back from the result goes to the recipient form and keeps the wizard open.
        a.onBackPressed();
        await(() -> page(a) instanceof VehiclePartyDocumentFragment);
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void theBodyStepsAreInjectedAndBackLeavesTheWizardFromAStepItHasNoTitleFor() throws InterruptedException {
        VehicleActivity a = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        await(() -> page(a) instanceof VehicleIntroductionFragment);
        ((Button) view(a).getChildAt(1)).performClick();
        await(() -> page(a) instanceof VehicleBodyDocumentFragment);
        assertNotNull(((VehicleBodyDocumentFragment) page(a)).presenter);
        next(a);
        await(() -> page(a).getClass().getSimpleName().equals("VehicleBodyPreviewFragment"));
        a.onBackPressed();
        await(() -> page(a) instanceof VehicleBodyDocumentFragment);
        assertEquals(false, a.isFinishing());
        next(a);
        await(() -> page(a).getClass().getSimpleName().equals("VehicleBodyPreviewFragment"));
        next(a);
        await(() -> page(a).getClass().getSimpleName().equals("VehicleBodyResultFragment"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}

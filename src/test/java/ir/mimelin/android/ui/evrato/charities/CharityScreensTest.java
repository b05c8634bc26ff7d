/*
 * Starts each screen and checks which fragment sits in its content view; the search screen is
 * expected to have none. On the cities screen it then wraps the injector the screen holds, so each
 * fragment is recorded in a list before being passed on. It adds a new fragment and expects that
 * fragment to be the only one recorded.
 */
package ir.mimelin.android.ui.evrato.charities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.evrato.charities.di.cities.view.CitiesActivity;
import app.evrato.charities.di.cities.view.CitiesFragment;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;
import app.evrato.charities.di.report.view.ReportActivity;
import app.evrato.charities.di.report.view.ReportFragment;
import app.evrato.charities.di.search.view.SearchActivity;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cities, report, search and add-recurrent screens host their fragments (ManifestInjectionTest
 * checks their injectors), and a fragment added to one is injected through the injector it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CharityScreensTest {
    /**
     * Fragments passed through the wrapping injector, in order; the list starts empty in each test
     * instance.
     */
    private final List<Object> injected = new ArrayList<>();

    /**
     * Builds and sets up the screen, then asserts the class of the fragment in
     * android.R.id.content; a null hosted class means no fragment is expected there.
     */
    private static <A extends FragmentActivity> A start(Class<A> type, Class<?> hosted) {
        A screen = Robolectric.buildActivity(type).setup().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(hosted, shown == null ? null : shown.getClass());
        return screen;
    }

    private void assertInjectedOnAdd(FragmentActivity screen, Fragment fragment) {
        // commitNow attaches the fragment before it returns, so the injection has happened by the
        // time the list is checked; the fragment is added with no container and no tag.
        screen.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        assertEquals(List.of(fragment), injected);
    }

    @Test
    public void eachScreenHostsItsFragment() {
        start(ReportActivity.class, ReportFragment.class);
        start(AddRecurrentActivity.class, AddRecurrentFragment.class);
        start(SearchActivity.class, null);
        CitiesActivity screen = start(CitiesActivity.class, CitiesFragment.class);

        // A fragment added to the screen is injected through the injector the screen holds.
        var given = screen.fragmentInjector;
        assertNotNull(given);
        // The wrapper records the fragment, then delegates to the original injector, so the
        // fragment is still injected as before.
        screen.fragmentInjector = fragment -> { injected.add(fragment); given.inject(fragment); };
        assertInjectedOnAdd(screen, new CitiesFragment());
    }
}

/*
 * Starts the launcher activity under Robolectric and follows the intent it starts into
 * MainActivity. It checks the application class, and checks that each activity's injected fields
 * were filled during setup.
 */
package ir.mimelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIsInjectedAndLeadsToInjectedMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Base);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.provider);
        // The splash screen finishes itself after starting the next activity, and that activity's
        // intent is read from the shadow.
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Main is built from that same intent, so it starts exactly as the splash screen asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.injector);
        assertNotNull(main.supportFragmentInjector());
    }
}

package ir.mimelin.android.ui.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServerRule;

/** Main, started as the app starts it, lists the stub server's showcase and opens a screen from it. */
@RunWith(RobolectricTestRunner.class)
public class MainShowcaseTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void mainListsTheServersElementsAndATapOpensTheScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = main.findViewById(R.id.main_elements);
        for (int i = 0; i < 1500 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button element = (Button) list.getChildAt(1);
        assertEquals("شروع", element.getText().toString());

        element.performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An element's action parameters go with it: the flight search page opens its page.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((android.widget.TextView) list.getChildAt(i)).getText().toString().equals("بلیط هواپیما")) list.getChildAt(i).performClick();
        }
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("extra_page_action"));
    }
}

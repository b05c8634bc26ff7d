package ir.mimelin.android.ui.evrato.charities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServerRule;

/** The charities screen shows the server's showcase above its tabs; a charity opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CharitiesTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void showcaseIsListedAndACharityOpens() throws InterruptedException {
        CharitiesActivity screen = Robolectric.buildActivity(CharitiesActivity.class,
                new Intent().putExtra("0", "1")).setup().get();
        assertEquals(1, screen.getContainer().getMViewPager().getCurrentItem());
        LinearLayout showcase = screen.findViewById(R.id.cards_showcase);
        for (int i = 0; i < 1500 && showcase.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button charity = (Button) showcase.getChildAt(1);
        assertEquals("محک", charity.getText().toString());
        charity.performClick();
        assertEquals(CharityActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

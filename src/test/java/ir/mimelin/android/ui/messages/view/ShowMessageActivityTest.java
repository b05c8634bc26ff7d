package ir.mimelin.android.ui.messages.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.main.view.MainActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServerRule;

/** A message picked in the messages tab opens in ShowMessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void aMessageOfTheListOpensWithItsTitleAndBody() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_elements, new MessagesFragment()).commitNow();
        LinearLayout list = main.findViewById(R.id.messages_list);
        for (int i = 0; i < 1500 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.getChildAt(1).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), opened.getComponent().getClassName());
        ShowMessageActivity shown = Robolectric.buildActivity(ShowMessageActivity.class, opened).setup().get();
        assertEquals("خوش آمدید", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("به برنامه خوش آمدید", ((TextView) shown.findViewById(R.id.message_text)).getText().toString());
    }
}

/*
 * Checks that the expandable behavior's animation makes a hidden view group visible with its
 * children faded in, then hides it again with its children faded out.
 */
package ir.mimelin.android.utils;

import static org.junit.Assert.assertEquals;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmitExpandableTransformationBehaviorTest {

    @Test
    public void expandingShowsTheChildrenAndCollapsingHidesThem() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout group = new LinearLayout(context);
        group.addView(new View(context));
        group.addView(new View(context));
        // The group starts invisible, so the expand step must be what makes it visible.
        group.setVisibility(View.INVISIBLE);
        EmitExpandableTransformationBehavior behavior = new EmitExpandableTransformationBehavior(context, null);

        // The third argument picks expand or collapse. Each set is started, and the main looper is
        // idled for a second so the animation runs to its end before the assertions.
        AnimatorSet show = behavior.onCreateExpandedStateChangeAnimation(new View(context), group, true, false);
        show.start();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals(1f, group.getChildAt(1).getAlpha(), 0f);

        AnimatorSet hide = behavior.onCreateExpandedStateChangeAnimation(new View(context), group, false, false);
        hide.start();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, group.getVisibility());
        assertEquals(0f, group.getChildAt(0).getAlpha(), 0f);
    }
}

/*
 * Checks the data-binding glue in two ways: by inflating a layout through its generated binding
 * class, and by calling DataBinderMapperImpl directly with a view whose tag names a layout. The
 * mapper must throw IllegalArgumentException for a tag from a different layout, and it must return
 * null for a layout id it has no binding for.
 */
package ir.mimelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.ButtonsBinding;
import app.databinding.ButtonsBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflatedLayoutGetsItsBindingWithItsViews() {
        ButtonsBinding binding = ButtonsBinding.inflate(LayoutInflater.from(context), null, false);

        assertTrue(binding instanceof ButtonsBindingImpl);
        // The binding's root is the layout's scroll view. Its fields must be the same objects as
        // the views found by id.
        assertSame(binding.scrollView, binding.getRoot());
        assertSame(binding.firstButton, binding.getRoot().findViewById(R.id.first_button));
        assertSame(binding.thirdButton, binding.getRoot().findViewById(R.id.third_button));
        // The message text comes from the layout itself, not from anything set after inflation.
        assertEquals(context.getString(R.string.no_internet_message), binding.messageText.getText().toString());
    }

    @Test
    public void wrongTagThrowsAndUnknownLayoutIsLeftToOthers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        FrameLayout view = new FrameLayout(context);
        // The mapper checks the root view's tag, and this tag names a different layout than the
        // one asked for below.
        view.setTag("layout/dialog_change_user_role_0");
        try {
            mapper.getDataBinder(null, view, R.layout.dialog_no_internet_connection);
            fail("a tag of another layout was accepted");
        } catch (IllegalArgumentException expected) {
        }
        // activity_splash has no binding in this mapper, so null comes back whatever the tag
        // holds.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_splash));
    }
}

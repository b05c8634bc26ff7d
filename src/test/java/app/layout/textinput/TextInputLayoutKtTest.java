/*
 * Checks that setHelperTextRTL widens a TextInputLayout's helper-text container, which is found by
 * searching the layout's views for the helper text, from zero width to MATCH_PARENT.
 */
package app.layout.textinput;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputLayoutKtTest {

    @Test
    public void helperTextAreaFillsTheLayoutWidth() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is applied to the activity before the layout is created with it as context.
        activity.setTheme(ir.mimelin.android.R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(activity);
        layout.setHelperText("راهنما");
        View helper = findText(layout, "راهنما");
        // The helper view's parent is the caption area whose width the call changes; it starts at
        // 0.
        View captionArea = (View) helper.getParent();
        assertEquals(0, captionArea.getLayoutParams().width);

        TextInputLayoutKtKt.setHelperTextRTL(layout);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, captionArea.getLayoutParams().width);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; contentEquals compares
     * any CharSequence, including styled text, and null comes back when no view matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package ir.mimelin.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeEditTextTest {

    @Test
    public void focusFollowsTheDigitsAndTheLastOneCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeEditText code = new VerifyCodeEditText(activity);
        activity.setContentView(code);
        boolean[] completed = {false};
        code.setOnCompleteListener(() -> {
            completed[0] = true;
            return Unit.INSTANCE;
        });
        List<EditText> boxes = new ArrayList<>();
        collect(code, boxes);
        assertEquals(4, boxes.size());

        boxes.get(0).requestFocus();
        boxes.get(0).setText("1");
        assertTrue(boxes.get(1).hasFocus());
        boxes.get(1).setText("2");
        boxes.get(2).setText("3");
        assertFalse(completed[0]);
        boxes.get(3).setText("4");
        assertTrue(completed[0]);
        assertFalse(boxes.get(3).hasFocus());
        assertEquals("1234", code.getText());

        boxes.get(2).setText("");
        assertTrue(boxes.get(1).hasFocus());
    }

    /** Types the code into a VerifyCodeEditText, one digit a box, as the login's code step takes it. */
    public static void type(View code, String digits) {
        List<EditText> boxes = new ArrayList<>();
        collect(code, boxes);
        for (int i = 0; i < digits.length(); i++) boxes.get(i).setText(digits.substring(i, i + 1));
    }

    private static void collect(View view, List<EditText> boxes) {
        if (view instanceof EditText) {
            boxes.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }
}

/*
 * Resolves three platform text attributes against a theme style through ResourceStyle and reads
 * each value back by index. The index is the attribute's position in the array passed to resolve,
 * so the array order decides which value each getter returns.
 */
package app.style.attr;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.style.value.StyleValues;
import ir.mimelin.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceStyleTest {

    @Test
    public void resolvesTheStyleValuesAndMissingOnesReadAsDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // sorted: textSize 0x01010095, textColor 0x01010098, maxLines 0x01010153
        int[] attrs = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.maxLines};
        StyleValues values = new ResourceStyle(R.style.ButtonSmallInverse, "ButtonSmallInverse").resolve(context, attrs);

        assertEquals(12, values.getDimensionPixelSize(0));
        assertEquals(context.getColor(R.color.colorPrimary), values.getColorStateList(1).getDefaultColor());
        // The style does not set maxLines, so getInt returns the default passed in, -1. recycle
        // releases the values once all three have been read.
        assertEquals(-1, values.getInt(2));
        values.recycle();
    }
}

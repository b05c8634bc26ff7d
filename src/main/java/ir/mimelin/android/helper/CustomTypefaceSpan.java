/*
 * Replaces the typeface and text size of spanned text, applying the same change when text is
 * measured and when it is drawn, so both steps agree.
 */
package ir.mimelin.android.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    public  final float textSize;

    /**
     * The family name only goes to TypefaceSpan; drawing and measuring here use the given
     * Typeface.
     */
    public CustomTypefaceSpan(String family, Typeface type, float textSize) {
        super(family);
        this.typeface = type;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
       applyStyle(ds, typeface, textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface, textSize);
    }

    // fakes the bold or italic style of the old typeface that the new one lacks
    public static void applyStyle(Paint paint, Typeface typeface, float size) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        // Example: an old BOLD_ITALIC (3) with a new BOLD (1) gives 3 & ~1 = 2, so only italic is
        // faked by skewing. A null old typeface counts as style 0 and fakes nothing.
        int fake = oldStyle & (~typeface.getStyle());
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(size);
    }
}

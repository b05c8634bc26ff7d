/*
 * Error variant of the animated result mark: the same arc and timing, with its own colour and two
 * crossing strokes.
 */
package com.telnono.lib.mpl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/** Result mark of a failed payment: a red circle whose cross draws itself in. */
public class ErrorMarkView extends CheckMarkView {
    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int markColor() {
        return Color.parseColor("#E53935");
    }

    @Override
    protected void drawMark(Canvas canvas, float w, float h) {
        // Both strokes grow together across the whole animation, reaching 0.4 of the size at
        // progress 1; progress 0.5 gives 0.2.
        float d = 0.4f * progress;
        canvas.drawLine(w * 0.3f, h * 0.3f, w * (0.3f + d), h * (0.3f + d), paint);
        canvas.drawLine(w * 0.7f, h * 0.3f, w * (0.7f - d), h * (0.3f + d), paint);
    }
}

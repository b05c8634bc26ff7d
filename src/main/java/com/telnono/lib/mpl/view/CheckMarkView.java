/*
 * Draws an animated result mark: a circular arc and inner strokes, both driven by one progress
 * value from 0 to 1. playAnimation animates progress and redraws on each frame; onDraw sweeps the
 * arc by 360 times progress degrees and leaves the inner strokes to drawMark, which subclasses
 * override together with markColor.
 */
package com.telnono.lib.mpl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Result mark of a successful payment: a green circle whose tick draws itself in. */
public class CheckMarkView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so the mark is drawn complete until playAnimation runs.
     */
    protected float progress = 1f;

    public CheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        // markColor is overridable and called from this constructor, so an override must not
        // depend on subclass fields, which are not yet set here.
        paint.setColor(markColor());
    }

    protected int markColor() {
        return Color.parseColor("#43A047");
    }

    /** Draws the mark from nothing, then runs onEnd. */
    public void playAnimation(final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius keeps the arc inside the smaller side with 4 px to spare, e.g. a 100 x 80
        // view gives r = 36.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f - 4f;
        canvas.drawArc(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r, -90, 360 * progress, false, paint);
        drawMark(canvas, w, h);
    }

    protected void drawMark(Canvas canvas, float w, float h) {
        // The first stroke grows during the first half: progress 0.25 gives p = 0.5, half its
        // length, and from 0.5 on it is full.
        float p = Math.min(progress * 2f, 1f);
        canvas.drawLine(w * 0.3f, h * 0.5f, w * (0.3f + 0.15f * p), h * (0.5f + 0.15f * p), paint);
        if (progress > 0.5f) {
            // The second stroke grows over the second half: progress 0.75 gives q = 0.5.
            float q = (progress - 0.5f) * 2f;
            canvas.drawLine(w * 0.45f, h * 0.65f, w * (0.45f + 0.27f * q), h * (0.65f - 0.3f * q), paint);
        }
    }
}

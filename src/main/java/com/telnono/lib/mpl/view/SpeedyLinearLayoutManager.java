/*
 * Horizontal linear layout manager whose smoothScrollToPosition builds a LinearSmoothScroller with
 * a shorter time per pixel, so programmatic smooth scrolls to an item finish sooner. The
 * context-only constructor fixes horizontal, non-reversed orientation, while the attribute
 * constructor leaves layout settings to the XML it is inflated from.
 */
package com.telnono.lib.mpl.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    //加快滑动速度
    public SpeedyLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call, and its target position is set before
        // startSmoothScroll hands it to the RecyclerView.
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public final PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates unchanged to the base scroller, which takes the direction toward the
                // target from this layout manager.
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public final float calculateSpeedPerPixel(DisplayMetrics display) {
                // Milliseconds per pixel, scaled by screen density: 5 ms per inch, a fifth of the
                // platform default of 25 ms per inch, so scrolling runs five times faster.
                return 5f / display.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Used when the manager is named in layout XML, so orientation comes from the attributes
     * rather than being forced to horizontal.
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

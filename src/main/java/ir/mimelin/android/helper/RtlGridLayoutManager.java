/*
 * Grid layout manager that always lays out right to left, whatever layout direction the
 * RecyclerView itself has.
 */
package ir.mimelin.android.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager  extends GridLayoutManager{
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every constructor only passes its arguments up; this class changes nothing but isLayoutRTL.
     */
    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isLayoutRTL() {
        // Returning true unconditionally makes the grid place its spans starting from the right
        // edge, even in a left-to-right locale.
        return true;
    }
}

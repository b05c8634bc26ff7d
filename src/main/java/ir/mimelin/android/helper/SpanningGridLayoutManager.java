package ir.mimelin.android.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningGridLayoutManager extends GridLayoutManager {

    public SpanningGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // All three ways of creating params pass through applySpanSize, so every item gets the
        // computed size.
        return applySpanSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return applySpanSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applySpanSize(super.generateLayoutParams(lp));
    }

    public final int getAvailableWidth(){//get total width of RecyclerView minus paddings
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }
    public final int getAvailableHeight(){//get total height of RecyclerView minus paddings
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    public final RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams lp) { //sizes each item so that all rows or columns fit into the available space
        // Under any other orientation value the params come back unchanged.
        if (getOrientation() == HORIZONTAL) {
            // Example: 900 available with 10 items and 3 spans divides by ceil(10/3) = 4, giving 225.
            lp.width = (int) Math.round(getAvailableWidth() / Math.ceil((double) getItemCount() / getSpanCount()));
        } else if (getOrientation() == VERTICAL) {
            // Same rule for height: 1200 available with 8 items and 2 spans divides by 4, giving 300.
            lp.height = (int) Math.round(getAvailableHeight() / Math.ceil((double) getItemCount() / getSpanCount()));
        }
        return lp;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks.
 * onInterceptTouchEvent passes each event that lands on a child to a GestureDetector. A completed
 * tap reports that child with its adapter position, while a long press is reported from the
 * detector's own callback with the child's layout position.
 */
package app.bills.type;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchHandler implements RecyclerView.OnItemTouchListener {

    public RecyclerItemListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchHandler(Context context, RecyclerView recyclerView, RecyclerItemListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Reports single taps so onInterceptTouchEvent can dispatch item clicks.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                try {
                    // Coordinates come from the long-press event, so the item under the finger at
                    // that moment is reported.
                    View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (view != null && listener != null) {
                        listener.onItemLongClick(view, recyclerView.getChildLayoutPosition(view));
                    }
                } catch (Exception exx) {
                    exx.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The child and listener checks run first, so the detector sees only events over an item;
        // a press that starts on empty space never reaches it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the event with the RecyclerView, so scrolling and child views
        // keep working.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}

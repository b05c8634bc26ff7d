/*
 * Lays out a RecyclerView of seven bare views in a two-span SpanningGridLayoutManager, with a
 * fixed size and vertical padding. It then checks that the rows split the height between the
 * paddings evenly instead of sizing to their content.
 */
package ir.mimelin.android.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanningGridLayoutManagerTest {

    @Test
    public void rowsShareTheHeightLeftByThePadding() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        // Top and bottom padding of 10 px each leave 1200 of the 1220 px height for rows.
        list.setPadding(0, 10, 0, 10);
        SpanningGridLayoutManager manager = new SpanningGridLayoutManager(context, null, 0, 0);
        manager.setSpanCount(2);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The views have no size of their own, so whatever height they get comes from the
                // layout manager.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1220, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1220);

        // 7 items in 2 spans make 4 rows over the 1200 px between the paddings
        assertEquals(7, list.getChildCount());
        // Seven items in two spans need four rows, and 1200 / 4 gives 300 px per row.
        assertEquals(300, list.getChildAt(6).getHeight());
        // The seventh item starts the fourth row: 10 px of padding plus three rows of 300 px gives
        // 910.
        assertEquals(910, list.getChildAt(6).getTop());
    }
}

/*
 * Receives the view and position of a tapped or long-pressed list item.
 */
package app.bills.type;

import android.view.View;

public interface RecyclerItemListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

/*
 * Lists result entries, showing each ResultItem's key and value in two TextViews from the
 * item_list_final_response layout. The adapter keeps a reference to the list it is given, not a
 * copy, so its rows come from that list as it is when they are bound.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnono.lib.mpl.R;

import app.data.model.ResultItem;

import java.util.List;

public final class ResponseListAdapter extends BaseAdapter {

    public View convertView;
    public Context context;
    public List<ResultItem> responses;

    public ResponseListAdapter(Activity activity,Context context, List<ResultItem> responses) {
        this.responses = responses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public Object getItem(int position) {

        return responses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This stores the view the list passed in, which may be null, not the view that is
        // returned.
        this.convertView = convertView;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout parameters on the item layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_list_final_response, null);
        }


        TextView ResponseKey = (TextView) convertView.findViewById(R.id.ResponseKey);
        TextView ResponseValue = (TextView) convertView.findViewById(R.id.ResponseValue);

        ResponseKey.setText(responses.get(position).getKey());
        ResponseValue.setText(responses.get(position).getValue());

        return convertView;
    }


}

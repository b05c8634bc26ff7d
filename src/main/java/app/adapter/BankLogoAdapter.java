/*
 * Binds a list of drawable resource ids to RecyclerView rows, one logo per row. onCreateViewHolder
 * inflates the item layout and the holder looks up its ImageView once, then onBindViewHolder sets
 * the id stored at the row's position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.lib.mpl.R;

import java.util.ArrayList;

public final class BankLogoAdapter extends RecyclerView.Adapter<BankLogoAdapter.BankViewHolder> {
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up once the
     * adapter is notified.
     */
    public ArrayList<Integer> images;

    public BankLogoAdapter(ArrayList<Integer> images) {
        this.images = images;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(BankViewHolder bankViewHolder, int i) {
        int recImage = this.images.get(i);
        bankViewHolder.logo.setImageResource(recImage);
    }

    @Override
    public final BankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ctc_banklist_item, viewGroup, false);
        return new BankViewHolder(view);
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;

        public BankViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.bankImg);
        }
    }
}

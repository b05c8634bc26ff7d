/*
 * Shows the drawable ids in images as an endlessly repeating RecyclerView list. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps each position back into the list by
 * remainder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.lib.mpl.R;

import java.util.ArrayList;

public final class LoopBankAdapter extends RecyclerView.Adapter<LoopBankAdapter.LoopBankViewHolder> {
    /**
     * Held by reference, not copied.
     */
    public ArrayList<Integer> images;

    public LoopBankAdapter(ArrayList<Integer> images) {
        this.images = images;
    }

    @Override
    public final void onBindViewHolder(LoopBankViewHolder loopBankViewHolder, int i) {
        // With 5 images, position 12 gives 12 % 5 = 2, which is the third logo. An empty list
        // makes this divide by zero and throw ArithmeticException.
        i %= this.images.size();
        int recImage = this.images.get(i);
        loopBankViewHolder.logo.setImageResource(recImage);
    }

    @Override
    public final LoopBankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ctc_banklist_item, viewGroup, false);
        return new LoopBankViewHolder(view);
    }

    // Endless list: positions wrap around the logo list
    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public final class LoopBankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;

        public LoopBankViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.bankImg);
        }
    }
}

/*
 * Pages a fixed set of layouts, one page for each layout ID in the array. Each page is inflated
 * when the pager asks for it, added to the container, and then handed to one of four
 * CardToCardDialog init methods chosen by position: 0 source, 1 destination, 2 payment and 3
 * result. A page at position 4 or above is inflated but never handed over. The page object is the
 * view itself, so isViewFromObject compares identity and destroyItem removes that view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.bankcard.ui.CardToCardDialog;

public final class CardPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public int[] layoutIds;
    public CardToCardDialog listener;
    /**
     * Holds the page instantiated most recently, which need not be the page on screen.
     */
    public View currentView;


    public CardPagerAdapter(Context context, int layoutIds[], CardToCardDialog listener) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching, then added explicitly, because instantiateItem
        // must add the page itself.
        View v = inflater.inflate(layoutIds[position], container, false);
        container.addView(v);
        currentView = v;

        // each page hands its views to the dialog for setup
        if (position == 0)
            listener.initSourceViews(v);
        else if (position == 1)
            listener.initDestViews(v);
        else if (position == 2)
            listener.initPaymentViews(v);
        else if (position == 3)
            listener.initResultViews(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

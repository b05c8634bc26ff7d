/*
 * Drives the content adapters, either directly or through a screen under Robolectric, and checks
 * what each bound view shows. LiveItemAdapter binds markup parsed from JSON one item at a time,
 * and each item's text colour is compared before and after binding. FilterCardAdapter is bound
 * into two holders to check titles, colours, margins and the click callback. ShowcaseAdapter is
 * given a container width before binding so that it can size its cells. Only the first test needs
 * the stub server from the class rule, because that screen loads its markup from it.
 */
package app.ui.content.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.model.markup.MarkupResponse;
import com.google.gson.Gson;
import charity.model.Charity;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.widget.FilterCardView;
import ir.mimelin.android.widget.FilterCardView.Filter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** The content adapters: markup items, filter chips and the showcase cells. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * One stub server is started for the whole class, and it answers the insurance hub's markup
     * request.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void theInsuranceHubShowsTheServersMarkupByItemType() throws InterruptedException {
        DanaActivity hub = Robolectric.buildActivity(DanaActivity.class).setup().get();
        Fragment intro = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // Takes the intro fragment's root, then that root's first child, then that child's second
        // child, and treats it as the markup list. Any change in the fragment's layout nesting
        // breaks these casts.
        RecyclerView live = (RecyclerView) ((ViewGroup) ((ViewGroup) intro.getView()).getChildAt(0)).getChildAt(1);
        // Polls up to 1500 rounds of 20 ms, about 30 seconds, until two rows exist. Idling the
        // main looper delivers the server's answer, and measuring and laying out the list makes
        // the adapter create its rows.
        for (int i = 0; i < 1500 && live.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            live.measure(0, 0);
            live.layout(0, 0, 480, 2000);
            Thread.sleep(20);
        }
        // The "insurance" guide: a heading, then a bullet line.
        assertEquals("بیمه مهر دانا", ((TextView) live.getChildAt(0)).getText().toString());
        // Bullet items are joined with newlines, and each item gets two spaces and a bullet sign
        // in front.
        assertEquals("  \u2022 نوع بیمه را انتخاب کنید\n  \u2022 فرم درخواست را پر کنید", ((TextView) live.getChildAt(1)).getText().toString());
    }

    @Test
    public void markupBlocksWithoutAColourKeepTheViewsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        // Four blocks, one of each type, and only the normalText block carries a colour.
        MarkupResponse markup = new Gson().fromJson("{\"data\":[{\"type\":\"heading1\",\"heading1\":{\"text\":\"a\"}},"
                + "{\"type\":\"normalText\",\"normalText\":{\"text\":\"b\",\"color\":\"#FF0000\"}},"
                + "{\"type\":\"bullet\",\"bullet\":{\"items\":[\"c\"]}},{\"type\":\"numbering\",\"numbering\":{\"items\":[\"d\"]}}]}",
                MarkupResponse.class);
        LiveItemAdapter adapter = new LiveItemAdapter(context);
        adapter.setItems(markup.getData());
        RecyclerView parent = new RecyclerView(context);
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created and bound by hand. The colour read before binding is the one
            // the view has from its layout.
            LiveItemAdapter.BaseViewHolder<?> holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            int own = ((TextView) holder.itemView).getCurrentTextColor();
            adapter.bindViewHolder(holder, i);
            views.add((TextView) holder.itemView);
            // A block with no colour must leave the text colour as it was inflated.
            if (i != 1) assertEquals(own, views.get(i).getCurrentTextColor());
        }
        // #FF0000 parses to opaque red, which is 0xFFFF0000.
        assertEquals(0xFFFF0000, views.get(1).getCurrentTextColor());
        // A numbering item reads as two spaces, its one-based index and a dash, so the single item
        // d becomes "  1- d".
        assertEquals("  1- d", views.get(3).getText().toString());
    }

    @Test
    public void filterChipsShowTheirKindsTitleAndColoursAndReportClicks() {
        Context context = RuntimeEnvironment.getApplication();
        // Six distinct colour values show which one each chip took: the chip built with true shows
        // 1, and the chip built with false shows 4.
        Filter.Colors colors = new Filter.Colors(1, 2, 3, 4, 5, 6);
        Filter card = new Filter.BankCardFilter(new Filter.BankCardFilter.Card(R.string.share), colors, true);
        // The period value is null, so the chip's title falls back to the fixed text asserted
        // below.
        Filter period = new Filter.PeriodFilter(new Filter.PeriodFilter.Period(null), colors, false);
        List<Filter> clicked = new ArrayList<>();
        FilterCardAdapter adapter = new FilterCardAdapter(Arrays.asList(card, period), f -> {
            clicked.add(f);
            return Unit.INSTANCE;
        });
        RecyclerView parent = new RecyclerView(context);
        FilterCardAdapter.FilterViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        FilterCardAdapter.FilterViewHolder last = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(last, 1);

        assertEquals(context.getString(R.string.share), first.getFilterCardView().getText().toString());
        assertEquals(1, first.getFilterCardView().getCurrentTextColor());
        assertEquals(0, ((FrameLayout.LayoutParams) first.getFilterCardView().getLayoutParams()).rightMargin);
        // A period without a title says "period"; only the last chip has a right margin.
        assertEquals("period", last.getFilterCardView().getText().toString());
        assertEquals(4, last.getFilterCardView().getCurrentTextColor());
        assertEquals(((FrameLayout.LayoutParams) last.getFilterCardView().getLayoutParams()).leftMargin,
                ((FrameLayout.LayoutParams) last.getFilterCardView().getLayoutParams()).rightMargin);
        // Only the second chip is clicked, so the callback must have received exactly that one
        // filter.
        last.itemView.performClick();
        assertEquals(Arrays.asList(period), clicked);
    }

    @Test
    public void showcaseCellsAreAThirdOfTheContainerAndReportTheirCharity() {
        ShowcaseAdapter adapter = new ShowcaseAdapter();
        // With a 900 px container, each cell gets a third of it, 300 px, which is checked below.
        adapter.setContainerWidth(900);
        Charity charity = new Charity("7", "Mahak", "", "", "", "-", -1, -1, "", "");
        adapter.setItems(Arrays.asList(charity));
        List<Charity> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(c -> {
            clicked.add(c);
            return Unit.INSTANCE;
        });
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        ShowcaseAdapter.ShowcaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        // Only the simple name of the holder view's class is checked.
        assertEquals("CharityShowcaseItemRow", holder.itemView.getClass().getSimpleName());
        assertEquals(300, holder.itemView.getLayoutParams().width);
        holder.itemView.performClick();
        assertEquals(Arrays.asList(charity), clicked);
    }
}

package ir.mimelin.android.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.Gson;
import ir.mimelin.android.R;
import ir.mimelin.android.service.WidgetQuickAccessUpdateService;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;
import transaction.api.PaymentResponse;

/** The quick-access widget: placed, its rows from the server's shortcuts, a tap on a row, a refresh. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessWidgetTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void updateFillsTheWidgetAndARowTapOpensAuthWithTheShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(WidgetQuickAccessProvider.class, R.layout.layout_widget_account);
        WidgetQuickAccessProvider.Companion.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();

        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(app.getString(R.string.str_last_update),
                ((TextView) widget.findViewById(R.id.widget_account_tv_status)).getText().toString());
        ImageView title = widget.findViewById(R.id.widget_account_tv_dashlet_title);
        assertTrue(title.getDrawable() instanceof BitmapDrawable);

        Intent click = new Intent(WidgetQuickAccessProvider.Companion.getITEM_CLICK_ACTION())
                .putExtra(WidgetQuickAccessProvider.Companion.getEXTRA_ITEM(), "tx-7");
        new WidgetQuickAccessProvider().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("action_shortcut_click", started.getAction());
        assertEquals("tx-7", started.getStringExtra("shortcut"));
    }

    @Test
    public void rowsAreTheUsersShortcutsFromTheServer() {
        WidgetQuickAccessService service = Robolectric.buildService(WidgetQuickAccessService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        assertEquals(0, factory.getCount());

        String opened = stub.server().payments().open("topUp", "topUp", 10000, "شارژ همراه اول", null);
        service.getMDataManager().addShortcut(new Gson().fromJson(opened, PaymentResponse.class).getData().getToken()).blockingGet();
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        Application app = RuntimeEnvironment.getApplication();
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("شارژ همراه اول", ((TextView) row.findViewById(R.id.widget_quick_access_item_title)).getText().toString());
    }

    @Test
    public void refreshServiceRebuildsEachPlacedWidgetAsTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(WidgetQuickAccessProvider.class, R.layout.layout_widget_account);

        Robolectric.buildService(WidgetQuickAccessUpdateService.class, new Intent()).create().startCommand(0, 1);
        AdapterView<?> grid = shadowOf(manager).getViewFor(id).findViewById(R.id.widget_quick_access_gridview);
        assertEquals(R.id.widget_empty_gridview, grid.getEmptyView().getId());
    }
}

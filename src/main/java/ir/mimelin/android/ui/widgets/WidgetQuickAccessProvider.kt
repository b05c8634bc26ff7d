/*
 * Sets up a quick-access widget whose grid is filled through WidgetQuickAccessService, and turns
 * taps on grid items into launches of AuthActivity. onUpdate builds one RemoteViews per widget id:
 * the remote adapter, the empty view, two title bitmaps, icons, a status line, and a broadcast
 * template that targets this provider with ITEM_CLICK_ACTION. When a tapped item's fill-in is
 * merged into that template and delivered, onReceive passes its EXTRA_ITEM value to AuthActivity
 * as "shortcut". sendUpdateBroadcast sends ACTION_APPWIDGET_UPDATE for every placed instance.
 * onReceive handles that broadcast by refreshing the grid data before super dispatches it to
 * onUpdate.
 */
package ir.mimelin.android.ui.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.util.DialogUtils
import app.util.LogUtils
import app.util.getColorInt
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import org.jetbrains.anko.intentFor

class WidgetQuickAccessProvider : AppWidgetProvider() {

    companion object{
         private val TAG = "WidgetQuickAccessProvider"
         val ITEM_CLICK_ACTION = "ir.mimelin.android.app.ui.widget.quick_access.ITEM_CLICK_ACTION"
         val EXTRA_ITEM = "ir.mimelin.android.app.ui.widget.quick_access.EXTRA_ITEM"

        /**
         * Send the correct broadcast to update the widget
         * @param context
         */
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, WidgetQuickAccessProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // This collects the ids of every placed instance of this provider, and the array is
            // empty when none are on the home screen.
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetQuickAccessProvider::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each widget id gets its own RemoteViews and its own click template, which carries that
        // id.
        appWidgetIds.forEach {  appWidgetId ->

            val widgetText = context.getString(R.string.quick_access_of_7030)

            // The host binds to WidgetQuickAccessService through this intent to get the grid's row
            // views.
            val intent = Intent (context, WidgetQuickAccessService::class.java)

            val views = RemoteViews(context.packageName, R.layout.layout_widget_account).apply {
                setRemoteAdapter(R.id.widget_account_gv_list, intent)
                // The host shows widget_account_empty_view in place of the grid while the adapter
                // reports zero items.
                setEmptyView(R.id.widget_account_gv_list, R.id.widget_account_empty_view)
                // The same title text is drawn into two separate image views with identical size,
                // colour and font arguments.
                setImageViewBitmap(R.id.widget_account_item_tv_card_name,
                    DialogUtils.createTextBitmap(
                        context,
                        widgetText,
                        210,
                        50,
                        16,
                        context.getColorInt(R.color.colorWhiteNew),
                        R.font.app_regular,
                        21,
                    )
                )
                setImageViewBitmap(R.id.widget_account_tv_dashlet_title,
                    DialogUtils.createTextBitmap(
                        context,
                        widgetText,
                        210,
                        50,
                        16,
                        context.getColorInt(R.color.colorWhiteNew),
                        R.font.app_regular,
                        21,
                    )
                )
                setImageViewResource(R.id.widget_account_iv_search_icon, R.drawable.ic_widget_search)
                setImageViewResource(R.id.widget_account_iv_mic_icon, R.drawable.ic_widget_search)

                //set the on click listener
                val clickIntentTemplate = Intent(context, WidgetQuickAccessProvider::class.java)
                clickIntentTemplate.action = WidgetQuickAccessProvider.ITEM_CLICK_ACTION
                clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Storing the intent's own URI as its data makes templates for different widget
                // ids unequal under Intent.filterEquals. Without it, every widget would share
                // request code 0 and match a single PendingIntent. FLAG_UPDATE_CURRENT would then
                // overwrite the earlier widgets' EXTRA_APPWIDGET_ID with the id of the last widget
                // updated.
                clickIntentTemplate.data = Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME))
                // Each item's fill-in intent is merged into this template when the item is
                // clicked, so the template is mutable.
                setPendingIntentTemplate(R.id.widget_account_gv_list, PendingIntent.getBroadcast(context, 0, clickIntentTemplate, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

                setTextViewText(R.id.widget_account_tv_status, context.getString(R.string.str_last_update))
            }
            // This replaces the whole layout of this one instance; the other ids in the array are
            // updated on their own iterations.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.info("$TAG ,onReceive , action= ${intent.action}")

        // Tap broadcasts arrive here after the template is merged with an item's fill-in intent.
        // If the item set no EXTRA_ITEM, data is null and null is passed on as "shortcut".
        if (ITEM_CLICK_ACTION == intent.action) {
            val data = intent.getStringExtra(EXTRA_ITEM)
            LogUtils.info("$TAG ,onReceive Click: data=\n$data")
            val shortcutIntent = context.intentFor<AuthActivity>()
                .putExtra("shortcut", data)
                .setAction("action_shortcut_click")
            // A broadcast receiver's context is not an activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(shortcutIntent)

        }

        // This runs before super.onReceive, so the grid's factories are told to reload their data
        // before onUpdate rebuilds the layouts.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetQuickAccessProvider::class.java))
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.widget_account_gv_list)
        }
        // The base class dispatches the standard widget actions, including calling onUpdate for
        // update broadcasts that carry widget ids.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) { }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }
}

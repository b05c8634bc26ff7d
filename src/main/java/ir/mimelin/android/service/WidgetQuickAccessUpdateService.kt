package ir.mimelin.android.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.widget.RemoteViews

import ir.mimelin.android.R
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService

class WidgetQuickAccessUpdateService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val thisWidget = ComponentName(application, WidgetQuickAccessProvider::class.java)
        // Every placed instance is updated. When none are placed, the loop does nothing.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        for (appWidgetId in appWidgetIds) {
            val remoteViews = RemoteViews(packageName, R.layout.widget_qucick_access)

            // Set up the collection
            val serviceIntent = Intent(applicationContext, WidgetQuickAccessService::class.java)
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
            remoteViews.setRemoteAdapter(R.id.widget_quick_access_gridview, serviceIntent)
            // The empty view is displayed when the collection has no items.
            // It should be a sibling of the collection view.
            remoteViews.setEmptyView(R.id.widget_quick_access_gridview, R.id.widget_empty_gridview)

            // Makes the grid reload its items from the adapter service for this widget id.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId,
                R.id.widget_quick_access_gridview
            )

            // Pending intent template shared by the items of the collection.
            val toastIntent = Intent(applicationContext, WidgetQuickAccessProvider::class.java)
            toastIntent.action = WidgetQuickAccessProvider.ITEM_CLICK_ACTION
            toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The URI is built after the extra is added, so it contains the widget id. That keeps
            // each widget's PendingIntent distinct despite the shared request code 0.
            toastIntent.data = Uri.parse(toastIntent.toUri(Intent.URI_INTENT_SCHEME))
            val toastPendingIntent = PendingIntent.getBroadcast(
                applicationContext, 0, toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            // Items supply only fill-in intents (merged in, hence mutable). This template provides the broadcast target, the
            // action and the widget id.
            remoteViews.setPendingIntentTemplate(R.id.widget_quick_access_gridview, toastPendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

        stopSelf(startId)
        return START_NOT_STICKY
    }
}

package ir.mimelin.android.ui.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import ir.mimelin.android.R
import ir.mimelin.android.ui.splash.view.SplashActivity

/**
 * Home-screen widget of the user's own cards. Its rows come from [StackWidgetOriginCardService];
 * a tap on a row opens the app with the card's id under [extraCardId].
 */
class StackWidgetOriginCardProvider : AppWidgetProvider() {

    companion object {
        /** The extra a card item click carries its card id in. */
        const val extraCardId = "ir.mimelin.android.ui.widgets.origin.EXTRA_CARD_ID"

        fun sendUpdateBroadcast(context: Context) =
            sendUpdateBroadcast(context, StackWidgetOriginCardProvider::class.java)

        /** An explicit update broadcast to [provider] with the ids of its placed widgets. */
        fun sendUpdateBroadcast(context: Context, provider: Class<out AppWidgetProvider>) {
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))
            context.sendBroadcast(Intent(context, provider)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }

        /** Binds each card widget's list to [service] and has its rows loaded again. */
        fun updateCardWidgets(context: Context, manager: AppWidgetManager, ids: IntArray, service: Class<*>) {
            ids.forEach { id ->
                val serviceIntent = Intent(context, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
                val views = RemoteViews(context.packageName, R.layout.layout_widget_account)
                views.setRemoteAdapter(R.id.widget_account_gv_list, serviceIntent)
                views.setEmptyView(R.id.widget_account_gv_list, R.id.widget_account_empty_view)
                // Mutable, so each row's fill-in intent adds its card id.
                val open = PendingIntent.getActivity(context, id, Intent(context, SplashActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setPendingIntentTemplate(R.id.widget_account_gv_list, open)
                manager.updateAppWidget(id, views)
                manager.notifyAppWidgetViewDataChanged(id, R.id.widget_account_gv_list)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        updateCardWidgets(context, appWidgetManager, appWidgetIds, StackWidgetOriginCardService::class.java)
}

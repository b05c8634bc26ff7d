package ir.mimelin.android.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** The home-screen widget of the user's dest cards; it refreshes when the app asks it to. */
class StackWidgetDestCardProvider : AppWidgetProvider() {

    companion object {

        /** Sends this provider the update broadcast for every placed widget. */
        fun sendUpdateBroadcast(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, StackWidgetDestCardProvider::class.java))
            context.sendBroadcast(
                Intent(context, StackWidgetDestCardProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}

package ir.mimelin.android.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** The home-screen widget of the user's origin cards; it refreshes when the app asks it to. */
class StackWidgetOriginCardProvider : AppWidgetProvider() {

    companion object {
        /** The extra a card item click carries its card id in. */
        const val extraCardId = "ir.mimelin.android.ui.widgets.origin.EXTRA_CARD_ID"

        /** Sends this provider the update broadcast for every placed widget. */
        fun sendUpdateBroadcast(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, StackWidgetOriginCardProvider::class.java))
            context.sendBroadcast(
                Intent(context, StackWidgetOriginCardProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}

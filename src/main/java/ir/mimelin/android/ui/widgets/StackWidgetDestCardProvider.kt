/*
 * Hands both of its jobs to StackWidgetOriginCardProvider's shared helpers, passing this
 * provider's class and StackWidgetDestCardService. Both card widgets therefore share one layout,
 * one click template and one card-id extra key.
 */
package ir.mimelin.android.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

/**
 * Home-screen widget of the saved destination cards; its rows come from [StackWidgetDestCardService].
 */
class StackWidgetDestCardProvider : AppWidgetProvider() {

    companion object {
        fun sendUpdateBroadcast(context: Context) =
            StackWidgetOriginCardProvider.sendUpdateBroadcast(context, StackWidgetDestCardProvider::class.java)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        StackWidgetOriginCardProvider.updateCardWidgets(context, appWidgetManager, appWidgetIds,
            StackWidgetDestCardService::class.java)
}

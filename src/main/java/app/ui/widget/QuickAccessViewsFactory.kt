/*
 * Supplies the rows of a home-screen collection widget from one list of shortcuts.
 * onDataSetChanged refills that list synchronously by blocking on the server call, and getCount
 * and getViewAt read the same list, so the rows follow the last refill. A failed load is logged
 * and leaves the list empty.
 */
package app.ui.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.cards.CardStorage
import app.util.LogUtils
import com.google.gson.Gson
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider

/**
 * The quick-access widget's items: the user's saved shortcuts, fetched from the server on each
 * refresh. A click hands the shortcut (as JSON) to the provider's click template.
 */
class QuickAccessViewsFactory(private val context: Context, private val dataManager: CardStorage) :
    RemoteViewsService.RemoteViewsFactory {

    private val shortcuts = ArrayList<Transaction>()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // Cleared first, so a failed or empty response shows no stale shortcuts.
        shortcuts.clear()
        try {
            // A null data or null shortcuts adds nothing, giving an empty widget rather than an
            // error.
            dataManager.getShortcuts().blockingGet().data?.shortcuts?.let { shortcuts.addAll(it) }
        } catch (e: Exception) {
            LogUtils.info("QuickAccessViewsFactory, shortcuts not loaded: ${e.message}")
        }
    }

    override fun onDestroy() = shortcuts.clear()

    override fun getCount() = shortcuts.size

    override fun getViewAt(position: Int): RemoteViews? {
        // An out-of-range position, e.g. 3 when the list has shrunk to 2 items, yields null
        // instead of throwing.
        val shortcut = shortcuts.getOrNull(position) ?: return null
        return RemoteViews(context.packageName, R.layout.layout_widget_quick_access_item).apply {
            setTextViewText(R.id.widget_quick_access_item_title, shortcut.title)
            setOnClickFillInIntent(
                R.id.widget_quick_access_item_title,
                Intent().putExtra(WidgetQuickAccessProvider.EXTRA_ITEM, Gson().toJson(shortcut))
            )
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    /**
     * Ids are just positions, which is why hasStableIds reports false.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}

/*
 * Backs the quick-access widget's grid. Each time the host binds through the adapter intent,
 * onGetViewFactory injects this service and returns a QuickAccessViewsFactory built on the
 * injected card storage.
 */
package ir.mimelin.android.ui.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import app.cards.CardStorage
import app.inject.Injector
import app.ui.widget.QuickAccessViewsFactory
import app.util.LogUtils
import javax.inject.Inject

/**
 * Provides the views of the list set up in [WidgetQuickAccessProvider.onUpdate]
 */
class WidgetQuickAccessService : RemoteViewsService() {
    companion object{
        private const val TAG = "WidgetQuickAccessService"
    }

    @Inject lateinit var mDataManager: CardStorage

    override fun onCreate() {
        LogUtils.info("$TAG ,onCreate ")
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        LogUtils.info("$TAG ,onGetViewFactory ")
        // Injection happens here rather than in onCreate, and it must come before mDataManager is
        // read on the next line; otherwise the lateinit access throws.
        Injector.inject(this)

        return QuickAccessViewsFactory(applicationContext, mDataManager)
    }

}

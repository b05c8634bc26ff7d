/*
 * Supplies the rows of a home-screen widget collection with the user's cards. Each row shows the
 * card name and dash-formatted number drawn as bitmaps, a bank logo and the fixed owner string,
 * plus a fill-in intent that carries the card id. The service injects its fields when it is
 * created. Each factory then loads cards from CardStorage into one in-memory list, reloads that
 * list whenever the host reports changed data, and empties it on destroy. getCount and getViewAt
 * both read that list, so row positions match the most recent load.
 */
package ir.mimelin.android.ui.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.cards.CardStorage
import app.inject.Injector
import app.util.DateUtil
import app.util.DialogUtils
import app.util.getColorInt
import com.google.gson.Gson
import ir.mimelin.android.R
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import javax.inject.Inject

class StackWidgetOriginCardService : RemoteViewsService() {

    companion object{
        fun setGson(stackWidgetOriginCardService: StackWidgetOriginCardService, gson: Gson) {
            stackWidgetOriginCardService.gson = gson
        }
    }

    @JvmField
    @Inject
    var gson : Gson? = null
    @Inject
    lateinit var mDataManager: CardStorage


    /**
     * Injection must come first so mDataManager is set before any factory reads it; a lateinit
     * that has not been injected throws UninitializedPropertyAccessException when accessed.
     */
    override fun onCreate() {
        Injector.inject(this)
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        CardViewsFactory(applicationContext)

    inner class CardViewsFactory (
        private val context: Context
    ) : RemoteViewsFactory {

        // Shared by getCount, getViewAt and the reload callbacks; it is changed only in onCreate,
        // onDataSetChanged and onDestroy.
        private val cards: MutableList<DebitCard> = mutableListOf()

        override fun onCreate() {
            cards.clear()
            cards.addAll(mDataManager.getCards(true))
            setGson(this@StackWidgetOriginCardService, Gson())
        }

        // The host calls this after notifyAppWidgetViewDataChanged, so a storage change shows up
        // only once this clear-and-reload has run.
        override fun onDataSetChanged() {
            cards.clear()
            cards.addAll(mDataManager.getCards(true))
        }

        override fun onDestroy() {
            cards.clear()
        }

        override fun getCount(): Int = cards.size

        override fun getViewAt(position: Int): RemoteViews? {

            // When no cards are loaded, no row view is produced.
            if (cards.size == 0)
                return null
            val views = RemoteViews(context.packageName , R.layout.layout_widget_account_item).apply {

                // The name is drawn into a bitmap using the app's font resource, and a null
                // persianName is drawn as an empty string; the numeric arguments are passed
                // through to createTextBitmap unchanged.
                setImageViewBitmap(R.id.widget_account_item_tv_card_name,
                    DialogUtils.createTextBitmap(
                        context,
                        cards[position].persianName ?: "",
                        210,
                        50,
                        16,
                        context.getColorInt(R.color.colorWidgetTxt),
                        R.font.app_regular,
                        16,
                    )
                )

                setImageViewBitmap(R.id.widget_account_item_tv_card_number,
                    DialogUtils.createTextBitmap(
                        context,
                        DateUtil.formatCardDashes(cards[position].cardNumber),
                        250,
                        50,
                        19,
                        context.getColorInt(R.color.colorWidgetTxt),
                        R.font.app_bold,
                        17,
                    )
                )

                setTextViewText(
                    R.id.widget_account_item_tv_account_owner,
                    context.getString(R.string.str_securegatePaysubName)
                )

                setImageViewResource(R.id.widget_account_item_iv_bank_logo,
                    DebitCard.getBankLogoResource(cards[position].bankName)
                )

                val fillIntent = Intent()
                val extras = Bundle()
                // A fill-in intent only takes effect once the framework merges it into the
                // collection's pending intent template, so the click handler receives this card's
                // id under extraCardId.
                extras.putString(StackWidgetOriginCardProvider.extraCardId, cards[position].id)
                fillIntent.putExtras(extras)
                setOnClickFillInIntent(R.id.widget_outer, fillIntent)
            }
            return views
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        // Ids equal row positions, so the third card has id 2.
        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = true
    }
}

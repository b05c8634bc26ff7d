/*
 * Backs each destination-card widget's list. The factory reads the injected CardStorage into a
 * list on create and on every data-set change, and getViewAt turns one card into a RemoteViews
 * row. The owner name and card number are drawn as bitmaps through DialogUtils.createTextBitmap in
 * the app fonts, while the Persian name is plain text. Each row's fill-in intent carries the card
 * id under StackWidgetOriginCardProvider.extraCardId, which completes the provider's
 * pending-intent template.
 */
package ir.mimelin.android.ui.widgets

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.cards.CardStorage
import app.inject.Injector
import app.util.DateUtil
import app.util.DialogUtils
import app.util.getColorInt
import ir.mimelin.android.R
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import javax.inject.Inject

/**
 * Supplies one row per saved destination card (the cards that are not the user's own) to the
 * destination-card widget.
 */
class StackWidgetDestCardService : RemoteViewsService() {

    @Inject
    lateinit var mDataManager: CardStorage

    override fun onCreate() {
        // Injects mDataManager before the factory reads it; the framework calls onGetViewFactory
        // only after the service's onCreate.
        Injector.inject(this)
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = DestCardViewsFactory(applicationContext)

    inner class DestCardViewsFactory(private val context: Context) : RemoteViewsFactory {

        private var cards: List<DebitCard> = emptyList()

        override fun onCreate() = onDataSetChanged()

        override fun onDataSetChanged() {
            // Re-read each time updateCardWidgets calls notifyAppWidgetViewDataChanged; false is
            // the argument this widget passes to select the cards it shows.
            cards = mDataManager.getCards(false)
        }

        override fun onDestroy() {}

        override fun getCount(): Int = cards.size

        override fun getViewAt(position: Int): RemoteViews =
            RemoteViews(context.packageName, R.layout.layout_widget_account_item).apply {
                val card = cards[position]
                val color = context.getColorInt(R.color.colorWidgetTxt)
                setImageViewBitmap(R.id.widget_account_item_tv_card_name,
                    DialogUtils.createTextBitmap(context, card.ownerName, 210, 50, 16, color, R.font.app_regular, 16))
                setImageViewBitmap(R.id.widget_account_item_tv_card_number,
                    DialogUtils.createTextBitmap(context, DateUtil.formatCardDashes(card.cardNumber), 250, 50, 19,
                        color, R.font.app_bold, 17))
                // A null Persian name is shown as empty text.
                setTextViewText(R.id.widget_account_item_tv_account_owner, card.persianName ?: "")
                setImageViewResource(R.id.widget_account_item_iv_bank_logo, DebitCard.getBankLogoResource(card.bankName))
                setOnClickFillInIntent(R.id.widget_outer, Intent().putExtra(StackWidgetOriginCardProvider.extraCardId, card.id))
            }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        // Ids are positions, so a row's id follows its place in the list, not its card.
        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = true
    }
}

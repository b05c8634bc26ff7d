/*
 * Picks one of three wallet queries from the screen's type, sets a matching title, and maps each
 * answer to a flat list of rows for show. The call runs on the app's schedulers. A failure is
 * shown as a single row holding the server message. onDestroy clears whatever is still pending.
 */
package ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo

import app.api.service.serverMessage
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.cards.CardStorage
import app.util.SchedulerProvider
import dagger.android.AndroidInjection
import di.injector.userIncomeInfo.UserIncomeInfoInjectorFactory
import di.injector.userIncomeInfo.UserIncomeInfoSubcomponent
import app.main.core.ui.features.income.earn.adapter.RecentlyIncomesAdapter
import app.model.user.DailyProfitRequest
import app.model.user.DailyProfitResponse
import app.model.user.WalletItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.PresenterActivity

/**
 * The income details that EarnIncomeFragment opens (extra "TYPE"): the last week's daily profits
 * (user/wallet/overalldaily), the latest wallet entries (user/wallet/latest) or all of them
 * (user/wallet/details), one row each.
 */
class UserIncomeInfoActivity : PresenterActivity() {

    /**
     * Filled by AndroidInjection at the top of onCreate, along with dataManager and
     * schedulerProvider.
     */
    lateinit var injector: UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    enum class InfoType { DAILY_INCOME, RECENTLY_INCOME, ALL_DETAILS }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_income_info)
        // The safe cast means a missing extra, or one of another type, falls back to DAILY_INCOME
        // instead of crashing.
        val type = intent.getSerializableExtra("TYPE") as? InfoType ?: InfoType.DAILY_INCOME
        setTitle(when (type) {
            InfoType.DAILY_INCOME -> R.string.daily_income
            InfoType.RECENTLY_INCOME -> R.string.recent_income
            InfoType.ALL_DETAILS -> R.string.all_income
        })
        // Each branch narrows its response to a list typed as Any, so show can tell wallet entries
        // from daily profits by their class. A null payload becomes an empty list and adds no
        // rows.
        val rows: Single<List<Any>> = when (type) {
            // Asks for seven days, sent in DailyProfitRequest's own map form.
            InfoType.DAILY_INCOME -> dataManager.getWalletOverallDaily(DailyProfitRequest(number = 7).toMap()).map { it.data.orEmpty() }
            InfoType.RECENTLY_INCOME -> dataManager.getWalletLatest(emptyMap()).map { it.data?.walletDetails.orEmpty() }
            // Only the first page of details is fetched.
            InfoType.ALL_DETAILS -> dataManager.getWalletDetails(1).map { it.data?.walletDetails.orEmpty() }
        }
        disposables.add(rows.compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ show(it) }, { show(listOf(it.serverMessage())) }))
    }

    /** One row each: a day's profit, or a wallet entry as the income rows show it. */
    private fun show(rows: List<Any>) {
        // Rows are only appended, never cleared; the !! throws if the layout has no income_rows.
        val list = findViewById<LinearLayout>(R.id.income_rows)!!
        rows.forEach { row ->
            list.addView(TextView(this).apply {
                // Wallet entries reuse the adapter's binding. A day's profit shows its day (0 when
                // missing), its rials divided by 10 (250000 shows as 25000) and its count.
                // Anything else, such as the error message string, is shown through toString.
                when (row) {
                    is WalletItem -> RecentlyIncomesAdapter.bind(this, row)
                    is DailyProfitResponse.DailyProfit -> text = getString(R.string.daily_income_row, row.day ?: 0, row.overallRial / 10, row.count)
                    else -> text = row.toString()
                }
            })
        }
    }

    /**
     * Drops the query if it is still running when the screen closes.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}

package ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.cards.CardStorage
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import dagger.android.AndroidInjection
import di.injector.userIncomeInfo.UserIncomeInfoInjectorFactory
import di.injector.userIncomeInfo.UserIncomeInfoSubcomponent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The income details that EarnIncomeFragment opens (extra "TYPE"): the daily profits
 * (user/wallet/overalldaily), the latest wallet entries (user/wallet/latest) or all of them
 * (user/wallet/details), one row each.
 */
class UserIncomeInfoActivity : BaseActivity() {

    lateinit var injector: UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    enum class InfoType { DAILY_INCOME, RECENTLY_INCOME, ALL_DETAILS }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setPresenter(BasePresenter<MvpView>(dataManager, schedulerProvider, CompositeDisposable()).also { it.attachView(this) })
        setContentView(R.layout.activity_user_income_info)
        val type = intent.getSerializableExtra("TYPE") as? InfoType ?: InfoType.DAILY_INCOME
        setTitle(when (type) {
            InfoType.DAILY_INCOME -> R.string.daily_income
            InfoType.RECENTLY_INCOME -> R.string.recent_income
            InfoType.ALL_DETAILS -> R.string.all_income
        })
        val rows: Single<List<String>> = when (type) {
            InfoType.DAILY_INCOME -> dataManager.getWalletOverallDaily(emptyMap()).map { response ->
                response.data.orEmpty().map { getString(R.string.daily_income_row, it.day ?: 0, it.overallRial / 10, it.count) }
            }
            InfoType.RECENTLY_INCOME -> dataManager.getWalletLatest(emptyMap()).map { walletRows(it.data?.walletDetails) }
            InfoType.ALL_DETAILS -> dataManager.getWalletDetails(1).map { walletRows(it.data?.walletDetails) }
        }
        disposables.add(rows.compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ show(it) }, { show(listOf(it.localizedMessage ?: it.toString())) }))
    }

    private fun walletRows(items: List<app.model.user.WalletItem>?) =
        items.orEmpty().map { getString(R.string.wallet_row, it.titleText, it.info?.amountRial?.toLong()?.div(10) ?: 0L) }

    private fun show(rows: List<String>) {
        val list = findViewById<LinearLayout>(R.id.income_rows)!!
        rows.forEach { list.addView(TextView(this).apply { text = it }) }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}

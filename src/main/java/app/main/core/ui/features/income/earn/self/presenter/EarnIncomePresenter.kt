package app.main.core.ui.features.income.earn.self.presenter

import app.main.core.ui.features.income.earn.self.view.EarnIncomeView
import app.ui.base.presenter.BasePresenter2

/**
 * Loads the earn-income dashboard for its view.
 */
interface EarnIncomePresenter<V : EarnIncomeView> : BasePresenter2<V> {
    fun loadData()
}

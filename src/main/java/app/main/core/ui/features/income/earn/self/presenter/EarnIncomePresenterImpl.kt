/*
 * Each dashboard request is sent on its own through load, so one failure does not stop the rest,
 * and each failure shows its own message.
 */
package app.main.core.ui.features.income.earn.self.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.main.core.ui.features.income.earn.self.view.EarnIncomeView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Asks the server for the dashboard's parts, each handed to the view as it arrives: daily profit
 * (user/wallet/overalldaily), latest wallet entries (user/wallet/latest), role (user/roles/my),
 * credit (user/info) and the two guides (services/markup/{key}).
 */
class EarnIncomePresenterImpl<V : EarnIncomeView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), EarnIncomePresenter<V> {

    override fun loadData() {
        // Missing data becomes an empty list; a missing user info leaves credit unset, while role
        // and markup data are passed as they come.
        load(dataManager.getWalletOverallDaily(emptyMap())) { setDailyProfit(it.data.orEmpty()) }
        load(dataManager.getWalletLatest(emptyMap())) { setRecentlyIncomes(it.data?.walletDetails ?: arrayListOf()) }
        load(dataManager.getMyRoles()) { setRoleData(it.data) }
        load(dataManager.getUserInfo()) { response -> response.data?.let { setUserCredit(it.credit) } }
        load(dataManager.getMarkup(BUSINESS_GUIDE)) { setBusinessMarkups(it.data) }
        load(dataManager.getMarkup(USER_ROLE_GUIDE)) { setUserRoleMarkups(it.data) }
    }

    /**
     * Runs show with the attached view as receiver, skipping it when none is attached; an error
     * dismisses the dialog and shows the server's message for it.
     */
    private fun <T : Any> load(request: Single<T>, show: V.(T) -> Unit) {
        compositeDisposable.add(request.compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response -> mvpView?.show(response) }, {
                mvpView?.dismissDialog()
                mvpView?.showMessage(it.serverMessage())
            }))
    }

    companion object {
        /**
         * Markup keys for getMarkup; the view receives each guide's items through its own setter.
         */
        const val BUSINESS_GUIDE = "businessGuide"
        const val USER_ROLE_GUIDE = "userRoleGuide"
    }
}

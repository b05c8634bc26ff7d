package app.main.core.ui.features.income.earn.self.view

import app.model.markup.MarkupResponse
import app.model.user.DailyProfitResponse
import app.model.user.RoleResponse
import app.model.user.UserProfile
import app.model.user.WalletItem
import app.ui.base.fragment.MvpView

/**
 * The earn-income dashboard: today's profit, the latest wallet entries, the user's role and
 * credit, and the help texts of its guides.
 */
interface EarnIncomeView : MvpView {
    fun setUserRoleMarkups(markups: ArrayList<MarkupResponse.InsuranceListItem>)
    fun setDailyProfit(dailyProfitList: List<DailyProfitResponse.DailyProfit>)
    fun setRecentlyIncomes(latestProfitList: ArrayList<WalletItem>)
    fun setBusinessMarkups(markups: ArrayList<MarkupResponse.InsuranceListItem>)
    fun setRoleData(data: RoleResponse.RoleData?)
    fun setUserCredit(userCredit: UserProfile.Credit)
}

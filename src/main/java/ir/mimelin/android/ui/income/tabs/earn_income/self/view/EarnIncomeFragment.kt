/*
 * Shows the user's income screen: today's profit, total and wallet credit, recent incomes, role
 * and trial state, and help sheets. The presenter fills the screen through the EarnIncomeView
 * setters after loadData, which runs from initViews and from a swipe refresh. setupDialog starts
 * the refresh spinner, and dismissDialog, called from setDailyProfit and setUserCredit, stops it.
 * The presenter is attached in onViewCreated and onResume and detached in onStop and
 * onDestroyView. The detail buttons open UserIncomeInfoActivity with an InfoType under the "TYPE"
 * extra.
 */
package ir.mimelin.android.ui.income.tabs.earn_income.self.view

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.markup.MarkupResponse
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory
import app.android.di.provider.common.tabs.income.self.earnIncome.EarnIncomeSubcomponent
import app.model.user.DailyProfitResponse
import app.model.user.RoleResponse
import app.model.user.UserProfile
import app.model.user.WalletItem
import app.ui.base.fragment.BaseFragment
import app.main.core.ui.features.income.earn.adapter.RecentlyIncomesAdapter
import app.main.core.ui.features.income.earn.self.presenter.EarnIncomePresenter
import app.main.core.ui.features.income.earn.self.view.EarnIncomeView
import ir.mimelin.android.R
import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity
import ir.mimelin.android.ui.useful.MarkupBottomSheet
import kotlinx.android.synthetic.main.fragment_earn_income.*

class EarnIncomeFragment : BaseFragment(), EarnIncomeView {

    lateinit var injector: EarnIncomeInjectorFactory<EarnIncomeSubcomponent>

    lateinit var mPresenter: EarnIncomePresenter<EarnIncomeView>

    // Guide items kept for the bottom sheets; the setters fill them and the click handlers read
    // them.
    private val businessMarkups: ArrayList<MarkupResponse.InsuranceListItem> = ArrayList()
    private val userRoleMarkups: ArrayList<MarkupResponse.InsuranceListItem> = ArrayList()

    override fun setUserRoleMarkups(markups: ArrayList<MarkupResponse.InsuranceListItem>) {
        // Clearing before adding replaces the contents, so a reload does not duplicate items.
        userRoleMarkups.clear()
        userRoleMarkups.addAll(markups)
    }

    override fun setDailyProfit(dailyProfitList: List<DailyProfitResponse.DailyProfit>) {
        dismissDialog()
        // Animates the card visibility change that follows.
        TransitionManager.beginDelayedTransition(root)
        if (dailyProfitList.isEmpty()) {
            cardLatestProfit.visibility = View.GONE
            return
        }
        cardLatestProfit.visibility = View.VISIBLE

        // The entry with day 0 is taken as today's; if there is none, 0 is shown.
        val latestProfitToday = dailyProfitList.filter { it.day == 0 }
        val overallRial = latestProfitToday.firstOrNull()?.overallRial ?: 0

        pivToday.apply {
            // Integer division by 10 drops the remainder, e.g. 125 gives 12.
            value = overallRial.div(10).toLong()
        }

    }

    override fun setRecentlyIncomes(latestProfitList: ArrayList<WalletItem>) {
        rvRecentlyIncomes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvRecentlyIncomes.adapter = RecentlyIncomesAdapter(latestProfitList, requireContext())
        // Nested scrolling is turned off for this list.
        rvRecentlyIncomes.isNestedScrollingEnabled = false
        rvRecentlyIncomes.adapter?.notifyDataSetChanged()
    }

    override fun setBusinessMarkups(markups: ArrayList<MarkupResponse.InsuranceListItem>) {
        businessMarkups.clear()
        businessMarkups.addAll(markups)
    }

    override fun setRoleData(data: RoleResponse.RoleData?) {

        // The card shows only when isTrial is exactly true; null data or a null flag hides it.
        cvTrial.isVisible = data?.isTrial == true
        data?.role?.dynamic?.let { dynamic ->
            scoreView.value = dynamic.score.toString()

            // A null or blank role name leaves the current role image unchanged.
            dynamic.userRole?.name?.let { state ->
                if (state.isNotBlank()) {
                    // fromState maps any unrecognized name to NORMAL's image.
                    ivRoleState.setImageDrawable(ContextCompat.getDrawable(requireContext(), RoleState.fromState(dynamic.userRole?.name!!).image))
                }
            }
        }
    }

    override fun initViews(view: View) {
        swipeRefreshLayout?.also { swipe ->
            swipe.setColorSchemeResources(R.color.blue_dark, R.color.colorAccent, R.color.green_dark)
            // A pull shows the spinner and reloads through the presenter.
            swipe.setOnRefreshListener {
                setupDialog()
                mPresenter.loadData()
            }
        }

        ivBanner.setOnClickListener {
            showBusinessGuide()
        }

        btnOtherDays.setOnClickListener {
            openUserIncomeInfo(UserIncomeInfoActivity.InfoType.DAILY_INCOME)
        }

        btnShowAllIncome.setOnClickListener {
            openUserIncomeInfo(UserIncomeInfoActivity.InfoType.RECENTLY_INCOME)
        }

        btnShowDetails.setOnClickListener {
            openUserIncomeInfo(UserIncomeInfoActivity.InfoType.ALL_DETAILS)
        }

        btnUserRoleHelp.setOnClickListener {
            // Does nothing until the presenter has supplied role markups.
            if (userRoleMarkups.isNotEmpty()) {
                val dialog = MarkupBottomSheet(getActivity()!!)
                dialog.title = getString(R.string.user_role_guide)
                dialog.setItems(userRoleMarkups)
                dialog.show()
            }
        }

        // Initial load, with the spinner shown until a setter dismisses it.
        setupDialog()
        mPresenter.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_earn_income, container, false)

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches after onStop detached the view, so returning to the screen reconnects the
        // presenter.
        mPresenter.attachView(this)
    }

    override fun onStop() {
        mPresenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.attachView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupDialog() {
        // Posted to the view's message queue, so the spinner is set after the layout work already
        // pending.
        swipeRefreshLayout?.post {
            swipeRefreshLayout?.isRefreshing = true
        }
    }

    private fun openUserIncomeInfo(type: UserIncomeInfoActivity.InfoType) {
        // The enum goes into the intent as a Serializable extra.
        startActivity(Intent(requireActivity(), UserIncomeInfoActivity::class.java).putExtra("TYPE", type))
    }

    private fun showBusinessGuide() {
        if (businessMarkups.isNotEmpty()) {
            val dialog = MarkupBottomSheet(getActivity()!!)
            dialog.title = getString(R.string.pridalix_business_guide)
            dialog.setItems(businessMarkups)
            dialog.show()
        }
    }

    // Maps role names from the server to drawables; @Keep stops code shrinking from removing or
    // renaming the enum.
    @Keep
    enum class RoleState(val state: String, val image: Int, val order: Int) {
        NORMAL("normal", R.drawable.role_normal, 0),
        ACTIVE("active", R.drawable.role_active, 1),
        PROFESSIONAL("professional", R.drawable.role_professional, 2),
        BUSINESS("business", R.drawable.role_business, 3);

        companion object {
            /**
             * Matches are case-sensitive, so "Active" falls to NORMAL.
             */
            fun fromState(state: String) = when (state) {
                "active" -> ACTIVE
                "professional" -> PROFESSIONAL
                "business" -> BUSINESS
                else -> NORMAL
            }
        }
    }

    override fun setUserCredit(userCredit: UserProfile.Credit) {
        dismissDialog()
        // A null amount shows as 0; otherwise the value is divided by 10, e.g. 250000 gives 25000.
        pivSum.value = (userCredit.allTime?.toLong() ?: 0L).div(10)
        pivWallet.value = (userCredit.current?.toLong() ?: 0L).div(10)
    }

    override fun dismissDialog() {
        // Called from both data setters, so the first response to arrive stops the spinner.
        swipeRefreshLayout?.isRefreshing = false
    }

    companion object {

        fun newInstance() = EarnIncomeFragment()
    }
}

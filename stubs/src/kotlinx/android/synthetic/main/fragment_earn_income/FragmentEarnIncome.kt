/*
 * Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin (Gradle
 * only) generates for layout fragment_earn_income: each view of the layout by its id, looked up
 * in the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_earn_income

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.PriceItemView
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.ScoreView

private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.root: ViewGroup get() = find(R.id.root)
val Fragment.cardLatestProfit: View get() = find(R.id.cardLatestProfit)
val Fragment.pivToday: PriceItemView get() = find(R.id.pivToday)
val Fragment.pivSum: PriceItemView get() = find(R.id.pivSum)
val Fragment.pivWallet: PriceItemView get() = find(R.id.pivWallet)
val Fragment.rvRecentlyIncomes: RecyclerView get() = find(R.id.rvRecentlyIncomes)
val Fragment.cvTrial: View get() = find(R.id.cvTrial)
val Fragment.scoreView: ScoreView get() = find(R.id.scoreView)
val Fragment.ivRoleState: ImageView get() = find(R.id.ivRoleState)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout? get() = view?.findViewById(R.id.swipeRefreshLayout)
val Fragment.ivBanner: View get() = find(R.id.ivBanner)
val Fragment.btnOtherDays: View get() = find(R.id.btnOtherDays)
val Fragment.btnShowAllIncome: View get() = find(R.id.btnShowAllIncome)
val Fragment.btnShowDetails: View get() = find(R.id.btnShowDetails)
val Fragment.btnUserRoleHelp: View get() = find(R.id.btnUserRoleHelp)

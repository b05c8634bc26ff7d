/*
 * Hosts the earn-income screen as a child fragment. onAttach runs the Dagger Android injection,
 * onCreateView inflates the profile host layout, and onViewCreated adds an EarnIncomeFragment into
 * its profile_host container on first creation only.
 */
package app.android.di.provider.common.tabs.incomeTabs.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment

/**
 * The income tabs of the main screen, showing the earn-income dashboard; injected through
 * IncomeTabsComponent.
 */
class IncomeTabsFragment : Fragment() {

    lateinit var injector: IncomeTabsInjectorFactory<IncomeTabsSubcomponent>

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so members are set before any later lifecycle
        // step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_profile_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child fragment manager restores the earlier EarnIncomeFragment itself,
        // so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.profile_host, EarnIncomeFragment.newInstance()).commit()
        }
    }
}

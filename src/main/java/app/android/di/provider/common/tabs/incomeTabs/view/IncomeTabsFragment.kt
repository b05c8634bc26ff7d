package app.android.di.provider.common.tabs.incomeTabs.view

import android.content.Context
import androidx.fragment.app.Fragment
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory
import dagger.android.support.AndroidSupportInjection

/**
 * The income tabs of the main screen; injected through IncomeTabsComponent.
 */
class IncomeTabsFragment : Fragment() {

    lateinit var injector: IncomeTabsInjectorFactory<IncomeTabsSubcomponent>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}

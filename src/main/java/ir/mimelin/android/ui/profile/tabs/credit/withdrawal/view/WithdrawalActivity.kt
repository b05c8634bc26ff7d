/*
 * Declares a new WithdrawalFragment as its page and exposes the Dagger dispatching injector to its
 * fragments through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Withdraws wallet credit; hosts the withdrawal fragment.
 */
class WithdrawalActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var withdrawalFragmentInjector: WithdrawalFragmentInjector<WithdrawalFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field unchecked; if it has not been set, this throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call creates a separate fragment.
     */
    override fun page(): Fragment = WithdrawalFragment()
}

/*
 * Declares a new WalletFragment as its page and hands fragments the Dagger dispatching injector
 * through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.sections.wallet.self.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * The wallet; opened by BaseActivity when credit must be increased. Hosts the wallet fragment.
 */
class WalletActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var tabsFragmentInjector: TabsFragmentInjector<Any>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field directly; calling this before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call builds a new fragment instance.
     */
    override fun page(): Fragment = WalletFragment()
}

/*
 * Declares a new AddCreditFragment as its page and serves the Dagger fragment injector through
 * HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.credit.addcredit

import androidx.fragment.app.Fragment
import app.di.profile.credit.add.CreditFragmentInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Adds credit to the wallet; hosts the add-credit fragment.
 */
class AddCreditActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var creditFragmentInjector: CreditFragmentInjector<Any>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call returns a new fragment instance.
     */
    override fun page(): Fragment = AddCreditFragment()
}

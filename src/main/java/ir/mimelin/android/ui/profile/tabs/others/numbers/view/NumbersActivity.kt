/*
 * Declares a new NumbersFragment as its page and exposes the Dagger dispatching injector to
 * fragments through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.others.numbers.view

import androidx.fragment.app.Fragment
import app.di.numbers.injector.NumbersFragmentSubcomponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.provider.NumbersInjectorProvider
import ir.talrolor.android.ui.profile.tabs.others.numbers.view.NumbersFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's saved phone numbers; hosts the numbers fragment.
 */
class NumbersActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var provider: NumbersInjectorProvider<NumbersFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * Each call builds a new fragment.
     */
    override fun page(): Fragment = NumbersFragment()
}

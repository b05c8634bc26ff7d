/*
 * Declares a new IdentifierCodeFragment as its page and supplies the Dagger dispatching injector
 * to fragments through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.others.identifier_code.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.view.IdentifierCodeFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Shows the user's identifier (referral) code; hosts its fragment.
 */
class IdentifierCodeActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var identifierFragmentInjector: IdentifierFragmentInjector<IdentifierCodeFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field without a check; before it is set, this throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call creates a new fragment instance.
     */
    override fun page(): Fragment = IdentifierCodeFragment()
}

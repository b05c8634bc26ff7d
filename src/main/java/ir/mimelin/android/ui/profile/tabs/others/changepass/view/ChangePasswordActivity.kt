/*
 * Declares a new ChangePasswordFragment as its page and gives its fragments the Dagger dispatching
 * injector through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.others.changepass.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.changepass.view.ChangePasswordFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Changes the user's password; hosts the change-password fragment.
 */
class ChangePasswordActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var changePasswordFragmentInjector: ChangePasswordFragmentInjector<ChangePasswordFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Hands back the lateinit field as is; an access before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call creates a new fragment, not a shared one.
     */
    override fun page(): Fragment = ChangePasswordFragment()
}

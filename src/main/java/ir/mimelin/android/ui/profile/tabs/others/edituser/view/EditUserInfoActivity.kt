/*
 * Declares a new EditUserFragment as its page and offers the Dagger dispatching injector to
 * fragments through HasSupportFragmentInjector.
 */
package ir.mimelin.android.ui.profile.tabs.others.edituser.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.edituser.view.EditUserFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Edits the user's details; hosts the edit-user fragment.
 */
class EditUserInfoActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var editUserFragmentInjector: EditUserFragmentInjector<EditUserFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the lateinit field; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Each call returns a freshly built fragment.
     */
    override fun page(): Fragment = EditUserFragment()
}

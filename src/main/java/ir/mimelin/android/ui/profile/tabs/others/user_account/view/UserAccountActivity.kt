package ir.mimelin.android.ui.profile.tabs.others.user_account.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's account screen; a plain host, as the first commit names no job for it.
 */
class UserAccountActivity : ProfileHostActivity(), HasSupportFragmentInjector {

    lateinit var provider: UserAccountProvider<Any>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector
}

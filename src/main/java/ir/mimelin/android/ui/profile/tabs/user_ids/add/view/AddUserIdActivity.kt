package ir.mimelin.android.ui.profile.tabs.user_ids.add.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProvider

/**
 * Adds a user id (referral id).
 */
class AddUserIdActivity : ProfileHostActivity(), f.a.j.b {

    lateinit var provider: AddUserIdProvider<AddUserIdFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector
}

package ir.mimelin.android.ui.profile.tabs.others.numbers.add.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProvider

/**
 * Adds a phone number to the user's numbers.
 */
class AddNumberActivity : ProfileHostActivity(), f.a.j.b {

    lateinit var provider: AddNumberProvider<AddNumberFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector
}

package ir.mimelin.android.ui.profile.tabs.others.shortcuts.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider

/**
 * The user's payment shortcuts.
 */
class ShortcutsActivity : ProfileHostActivity(), f.a.j.b {

    lateinit var provider: ShortcutsProvider<ShortcutsFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector
}

package ir.mimelin.android.ui.profile.tabs.others.shortcuts.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider

/**
 * The user's payment shortcuts.
 */
class ShortcutsActivity : AppCompatActivity(), f.a.j.b {

    lateinit var provider: ShortcutsProvider<ShortcutsFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

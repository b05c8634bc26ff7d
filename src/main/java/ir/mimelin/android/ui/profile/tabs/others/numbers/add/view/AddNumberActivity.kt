package ir.mimelin.android.ui.profile.tabs.others.numbers.add.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProvider

/**
 * Adds a phone number to the user's numbers.
 */
class AddNumberActivity : AppCompatActivity(), f.a.j.b {

    lateinit var provider: AddNumberProvider<AddNumberFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

package ir.mimelin.android.ui.profile.tabs.others.numbers.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.numbers.injector.NumbersFragmentSubcomponent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.numbers.provider.NumbersInjectorProvider
import ir.talrolor.android.ui.profile.tabs.others.numbers.view.NumbersFragment

/**
 * The user's saved phone numbers; hosts the numbers fragment.
 */
class NumbersActivity : AppCompatActivity(), f.a.j.b {

    lateinit var provider: NumbersInjectorProvider<NumbersFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, NumbersFragment()).commit()
        }
    }
}

package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProvider

/**
 * The subcategories of the user's ids.
 */
class SubcategoriesActivity : AppCompatActivity(), f.a.j.b {

    lateinit var provider: SubcategoriesProvider<SubcategoriesFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

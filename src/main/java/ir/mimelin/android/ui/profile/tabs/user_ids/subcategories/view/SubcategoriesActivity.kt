package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProvider

/**
 * The subcategories of the user's ids.
 */
class SubcategoriesActivity : ProfileHostActivity(), f.a.j.b {

    lateinit var provider: SubcategoriesProvider<SubcategoriesFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector
}

package ir.mimelin.android.ui.profile.tabs.others.others.injector

import androidx.fragment.app.Fragment
import app.di.others.injector.OthersFragment
import ir.mimelin.android.ui.base.view.ProfileHostActivity
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProvider

/**
 * The profile's "others" list; a plain host of the others fragment, which has no job in the first commit.
 */
class OthersActivity : ProfileHostActivity() {

    lateinit var provider: OthersProvider<OthersFragment>

    override fun page(): Fragment = OthersFragment()
}

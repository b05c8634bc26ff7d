package ir.mimelin.android.ui.profile.tabs.others.crisp

import androidx.fragment.app.Fragment
import app.di.profile.others.crisp.CrispFragment
import app.di.profile.others.crisp.CrispFragmentInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The support chat screen; a plain host of the chat fragment, which has no job in the first commit.
 */
class CrispActivity : ProfileHostActivity() {

    lateinit var crispFragmentInjector: CrispFragmentInjector<CrispFragment>

    override fun page(): Fragment = CrispFragment()
}

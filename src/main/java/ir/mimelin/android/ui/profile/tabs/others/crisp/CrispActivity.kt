package ir.mimelin.android.ui.profile.tabs.others.crisp

import androidx.fragment.app.Fragment
import app.di.profile.others.crisp.CrispFragment
import app.di.profile.others.crisp.CrispFragmentInjector
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The support chat screen: hosts the chat that Base starts through the chat SDK (g.a.a.a). The SDK
 * is not served, so its page is CrispFragment: an empty page in place of the SDK's.
 */
class CrispActivity : ProfileHostActivity() {

    lateinit var crispFragmentInjector: CrispFragmentInjector<CrispFragment>

    override fun page(): Fragment = CrispFragment()
}

package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view

import android.content.Context
import dagger.android.support.AndroidSupportInjection

/**
 * The wallet tab of WalletActivity; injected through WalletSubcomponent.
 */
class WalletFragment : WalletFieldTarget() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}

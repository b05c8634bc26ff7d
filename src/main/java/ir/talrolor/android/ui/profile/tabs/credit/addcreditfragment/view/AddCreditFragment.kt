package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view

import android.content.Context
import dagger.android.support.AndroidSupportInjection

/**
 * The add-credit form, hosted by AddCreditActivity; injected through AddCreditSubcomponent.
 */
class AddCreditFragment : AddCreditFieldTarget() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}

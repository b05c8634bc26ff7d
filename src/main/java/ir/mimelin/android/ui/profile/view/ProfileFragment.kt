package ir.mimelin.android.ui.profile.view

import android.content.Context
import app.android.di.provider.profile.base.ProfileSubcomponent
import app.android.di.provider.profile.view.ProfileInjector
import dagger.android.support.AndroidSupportInjection
import ir.talrolor.android.ui.profile.sections.wallet.core.view.ProfileInjectionTarget

/**
 * The profile tab of the main screen; injected through ProfileComponent.
 */
class ProfileFragment : ProfileInjectionTarget() {

    lateinit var provider: ProfileSubcomponent<ProfileInjector>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}

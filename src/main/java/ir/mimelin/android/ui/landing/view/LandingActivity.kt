package ir.mimelin.android.ui.landing.view

import app.android.di.provider.landing.base.LandingInjectorFactory
import app.android.di.provider.landing.view.LandingSubcomponent
import com.google.gson.Gson
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The landing screen shown before login; a plain host, as the first commit names no job for it.
 */
class LandingActivity : ProfileHostActivity() {

    lateinit var gson: Gson

    lateinit var injector: LandingInjectorFactory<LandingSubcomponent>
}

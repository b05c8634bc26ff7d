package ir.mimelin.android.ui.fingerprint.view

import app.android.di.provider.cache.base.InjectorFactory
import app.android.di.provider.cache.fingerprint.FingerPrintSubcomponent
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The fingerprint lock screen; a plain host, as the first commit names no job for it.
 */
class FingerPrintActivity : ProfileHostActivity() {

    lateinit var injector: InjectorFactory<FingerPrintSubcomponent>
}

package app.inject

import android.app.Service
import dagger.android.AndroidInjection

/** Injects a service through the app's injector. */
object Injector {
    fun inject(service: Service) = AndroidInjection.inject(service)
}

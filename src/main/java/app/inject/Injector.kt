package app.inject

import android.app.Service
import dagger.android.AndroidInjection

/**
 * Sets a service's injected members through the application's service injector (dagger-android),
 * that is the component Builder the DI root maps the service's class to.
 */
object Injector {
    fun inject(service: Service) = AndroidInjection.inject(service)
}

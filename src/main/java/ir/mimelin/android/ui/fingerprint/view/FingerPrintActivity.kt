package ir.mimelin.android.ui.fingerprint.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.android.di.provider.cache.base.InjectorFactory
import app.android.di.provider.cache.fingerprint.FingerPrintSubcomponent
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The fingerprint lock screen.
 */
class FingerPrintActivity : AppCompatActivity() {

    lateinit var injector: InjectorFactory<FingerPrintSubcomponent>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

package ir.mimelin.android.ui.landing.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.android.di.provider.landing.base.LandingInjectorFactory
import app.android.di.provider.landing.view.LandingSubcomponent
import com.google.gson.Gson
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The landing screen shown before login.
 */
class LandingActivity : AppCompatActivity() {

    lateinit var gson: Gson

    lateinit var injector: LandingInjectorFactory<LandingSubcomponent>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

package ir.mimelin.android.ui.splash.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.splash.injector.SplashPresenter
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.ui.splash.provider.SplashProvider

/**
 * The launcher: injected through SplashActivityComponent, it opens the main screen.
 */
class SplashActivity : AppCompatActivity() {

    lateinit var provider: SplashProvider<SplashPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

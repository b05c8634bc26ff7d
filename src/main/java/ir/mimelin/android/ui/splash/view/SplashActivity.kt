package ir.mimelin.android.ui.splash.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.splash.injector.SplashPresenter
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.ui.splash.provider.SplashProvider
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider

/**
 * The launcher: injected through SplashActivityComponent, it opens the main screen (and, from a
 * card widget's row, that card's transfer screen over it).
 */
class SplashActivity : AppCompatActivity() {

    lateinit var provider: SplashProvider<SplashPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val main = Intent(this, MainActivity::class.java)
        // A card widget's row: that card's transfer screen opens over the main screen.
        val cardId = intent.getStringExtra(StackWidgetOriginCardProvider.extraCardId)
        if (cardId == null) startActivity(main)
        else startActivities(arrayOf(main, Intent(this, MoneyTransferActivity::class.java)
            .putExtra(StackWidgetOriginCardProvider.extraCardId, cardId)))
        finish()
    }
}

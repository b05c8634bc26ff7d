package ir.mimelin.android.ui.evrato.moneytransfer.tosan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The Tosan money-transfer screen.
 */
class TosanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

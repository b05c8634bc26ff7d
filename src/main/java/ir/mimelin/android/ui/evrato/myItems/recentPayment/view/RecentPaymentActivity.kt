package ir.mimelin.android.ui.evrato.myItems.recentPayment.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The user's recent payments.
 */
class RecentPaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
    }
}

package ir.mimelin.android.ui.profile.tabs.others.crisp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.profile.others.crisp.CrispFragment
import app.di.profile.others.crisp.CrispFragmentInjector
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * The support chat screen; hosts the chat fragment.
 */
class CrispActivity : AppCompatActivity() {

    lateinit var crispFragmentInjector: CrispFragmentInjector<CrispFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, CrispFragment()).commit()
        }
    }
}

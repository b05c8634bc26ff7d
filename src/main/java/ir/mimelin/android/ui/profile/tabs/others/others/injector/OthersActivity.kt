package ir.mimelin.android.ui.profile.tabs.others.others.injector

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.others.injector.OthersFragment
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProvider

/**
 * The profile's "others" list; hosts the others fragment.
 */
class OthersActivity : AppCompatActivity() {

    lateinit var provider: OthersProvider<OthersFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, OthersFragment()).commit()
        }
    }
}

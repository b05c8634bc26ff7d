package ir.mimelin.android.ui.profile.tabs.others.identifier_code.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.view.IdentifierCodeFragment

/**
 * Shows the user's identifier (referral) code; hosts its fragment.
 */
class IdentifierCodeActivity : AppCompatActivity(), f.a.j.b {

    lateinit var identifierFragmentInjector: IdentifierFragmentInjector<IdentifierCodeFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, IdentifierCodeFragment()).commit()
        }
    }
}

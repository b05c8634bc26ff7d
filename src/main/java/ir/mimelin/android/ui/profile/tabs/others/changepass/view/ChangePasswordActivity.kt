package ir.mimelin.android.ui.profile.tabs.others.changepass.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.changepass.view.ChangePasswordFragment

/**
 * Changes the user's password; hosts the change-password fragment.
 */
class ChangePasswordActivity : AppCompatActivity(), f.a.j.b {

    lateinit var changePasswordFragmentInjector: ChangePasswordFragmentInjector<ChangePasswordFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, ChangePasswordFragment()).commit()
        }
    }
}

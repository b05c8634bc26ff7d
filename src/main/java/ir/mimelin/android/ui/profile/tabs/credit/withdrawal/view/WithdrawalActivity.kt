package ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalFragment

/**
 * Withdraws wallet credit; hosts the withdrawal fragment.
 */
class WithdrawalActivity : AppCompatActivity(), f.a.j.b {

    lateinit var withdrawalFragmentInjector: WithdrawalFragmentInjector<WithdrawalFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, WithdrawalFragment()).commit()
        }
    }
}

package ir.mimelin.android.ui.profile.sections.wallet.self.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment

/**
 * The wallet; opened by BaseActivity when credit must be increased. Hosts the wallet fragment.
 */
class WalletActivity : AppCompatActivity(), f.a.j.b {

    lateinit var tabsFragmentInjector: TabsFragmentInjector<Any>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, WalletFragment()).commit()
        }
    }
}

package ir.mimelin.android.ui.profile.tabs.credit.addcredit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.profile.credit.add.CreditFragmentInjector
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFragment

/**
 * Adds credit to the wallet; hosts the add-credit fragment.
 */
class AddCreditActivity : AppCompatActivity(), f.a.j.b {

    lateinit var creditFragmentInjector: CreditFragmentInjector<Any>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, AddCreditFragment()).commit()
        }
    }
}

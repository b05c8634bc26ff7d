package ir.mimelin.android.ui.evrato.bill

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.bills.base.PresenterContract
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment

/**
 * The bills screen: the user's saved bills.
 */
class BillActivity : AppCompatActivity(), f.a.j.b {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    lateinit var objectInjector: PresenterContract<Any>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, BillMyBillsFragment()).commitNow()
        }
    }
}

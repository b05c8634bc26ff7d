package ir.mimelin.android.ui.evrato.bill.inquiry.utility

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.bill.inquiry.utility.injection.BillUtilityHost

/**
 * Utility bill inquiry (extra "page"): hosts the bill inquiry fragment.
 */
class BillUtilityActivity : AppCompatActivity(), f.a.j.b {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, BillUtilityHost()).commitNow()
        }
    }
}

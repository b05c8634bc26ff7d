package ir.mimelin.android.ui.evrato.bill.inquiry.phone

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneFragment

/**
 * Phone bill inquiry (extra "page": "0" personal line, "1" business line): hosts the phone fragment.
 */
class BillPhoneActivity : AppCompatActivity(), f.a.j.b {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PhoneFragment()).commitNow()
        }
    }
}

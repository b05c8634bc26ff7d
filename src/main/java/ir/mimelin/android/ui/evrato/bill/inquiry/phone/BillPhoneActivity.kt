/*
 * Gives ContentPageActivity a new PhoneFragment as its page whatever extras the intent carries,
 * and serves the injected fragmentInjector to fragments.
 */
package ir.mimelin.android.ui.evrato.bill.inquiry.phone

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneFragment
import ir.mimelin.android.ui.base.view.ContentPageActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * Phone bill inquiry (extra "page": "0" personal line, "1" business line): hosts the phone fragment.
 */
class BillPhoneActivity : ContentPageActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun page(): Fragment = PhoneFragment()
}

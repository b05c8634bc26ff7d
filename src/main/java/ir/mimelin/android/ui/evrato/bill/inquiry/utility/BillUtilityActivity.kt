/*
 * Chooses the page fragment from the intent's string extra "page" and serves the injected
 * fragmentInjector to fragments.
 */
package ir.mimelin.android.ui.evrato.bill.inquiry.utility

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.bill.inquiry.utility.injection.BillUtilityHost
import app.bill.inquiry.utility.members.BillQuery
import ir.mimelin.android.ui.base.view.ContentPageActivity
import ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment.BillUtilityInquiryFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * Utility bill inquiry: the page the extra "page" names (2 mobile, 1 landline, else water,
 * electricity and gas).
 */
class BillUtilityActivity : ContentPageActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * The extra is compared as a string. BillMyBillsFragment sends "2" for mobile, "1" for
     * landline and "0" otherwise. "0", a missing extra or any other value falls through to
     * BillUtilityHost.
     */
    override fun page(): Fragment = when (intent.getStringExtra("page")) {
        "2" -> BillUtilityInquiryFragment()
        "1" -> BillQuery()
        else -> BillUtilityHost()
    }
}

package ir.mimelin.android.ui.evrato.bill.inquiry.utility

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.bill.inquiry.utility.injection.BillUtilityHost
import ir.mimelin.android.ui.base.view.ContentPageActivity

/**
 * Utility bill inquiry (extra "page"): hosts the bill inquiry fragment.
 */
class BillUtilityActivity : ContentPageActivity(), f.a.j.b {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun page(): Fragment = BillUtilityHost()
}

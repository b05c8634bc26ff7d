/*
 * Gives ContentPageActivity a new FinesFragment as its page, and hands the injected
 * fragmentInjector to fragments that ask for support injection.
 */
package ir.mimelin.android.ui.evrato.bill.inquiry.fines

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesFragment
import ir.mimelin.android.ui.base.view.ContentPageActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * Traffic fines inquiry: hosts the fines fragment.
 */
class BillFinesActivity : ContentPageActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun page(): Fragment = FinesFragment()
}

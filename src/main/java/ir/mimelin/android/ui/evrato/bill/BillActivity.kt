/*
 * Injects itself, attaches the injected presenter, and stacks two fragment containers: the hub on
 * top and the saved-bills list below. Both fragments are added only on first creation. After
 * recreation, the fragment manager restores them into the same container ids.
 */
package ir.mimelin.android.ui.evrato.bill

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.bills.base.PresenterContract
import app.bills.list.BillListFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * The bills screen: the bill hub (utility, phone and fines inquiries) above the user's saved bills.
 */
class BillActivity : BaseActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    lateinit var objectInjector: PresenterContract<Any>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before restored
        // fragments ask supportFragmentInjector for fragmentInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        objectInjector.attachView(this)
        setPresenter(objectInjector)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.bills_hub })
            // Height 0 with weight 1 gives the saved-bills container all the height the hub
            // leaves.
            addView(FrameLayout(context).apply { id = R.id.bills_mine }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.bills_hub, BillListFragment.newInstance())
                .add(R.id.bills_mine, BillMyBillsFragment()).commitNow()
        }
    }
}
